package com.dalvaro.memoryrace.user.network;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.dalvaro.netlibrary.entity.ChallengeUserInfo;

class ImUserInfoCallback extends GetUserInfoCallback {
	private final ChallengePresenter outer;

	ImUserInfoCallback(ChallengePresenter challengePresenter) {
		outer = challengePresenter;
	}

	@Override
	public void gotResult(int i, String str, UserInfo userInfo) {
		if (i == 0) {
			outer.challengeUser(userInfo.getExtra("appUserId"));
		} else if (outer.view != null) {
			outer.view.showChallengeUser((ChallengeUserInfo) null);
		}
	}
}

/*
 * Turns an IM user lookup into a challenge. On code 0 the user's appUserId extra becomes the id
 * for challengeUser; any other code passes null to showChallengeUser.
 */
package com.dalvaro.memoryrace.user.network;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

class ImUserInfoCallback extends GetUserInfoCallback {
	private final ChallengePresenter outer;

	ImUserInfoCallback(ChallengePresenter challengePresenter) {
		outer = challengePresenter;
	}

	@Override
	public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
		if (responseCode == 0) {
			outer.challengeUser(userInfo.getExtra("appUserId"));
		} else if (outer.view != null) {
			outer.view.showChallengeUser(null);
		}
	}
}

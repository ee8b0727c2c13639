/*
 * Handles the IM login result. On code 0 it copies the stored app profile and the last downloaded
 * icon path to the IM account; any other code shows a login error toast. onImLoggedIn(true) is
 * called after either branch.
 */
package com.dalvaro.memoryrace.user.network;

import cn.jpush.im.api.BasicCallback;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.im.IMManager;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.dalvaro.netlibrary.upload.ToastUtil;

class ImLoginCallback extends BasicCallback {
	private final UserInfoService presenter;

	ImLoginCallback(UserInfoService userInfoService) {
		presenter = userInfoService;
	}

	@Override
	public void gotResult(int responseCode, String responseMessage) {
		if (responseCode == 0) {
			UserInfo userInfo = UserManager.getInstance().getUserInfo();
			if (userInfo != null) {
				IMManager.getInstance().updateUserInfo(userInfo);
				// iconPath is set only once IconTarget has received a file, so it can still be
				// null here.
				IMManager.getInstance().updateAvatar(presenter.iconPath);
			}
		} else {
			ToastUtil.showShort(presenter.context,  presenter.context.getString(R.string.login_server_error));
		}
		if (presenter.view != null) {
			presenter.view.onImLoggedIn(true);
		}
	}
}

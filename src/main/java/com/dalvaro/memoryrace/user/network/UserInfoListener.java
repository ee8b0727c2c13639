/*
 * Passes the profile returned by getMyProfile, or the Volley error, to UserInfoService's view,
 * skipping both when no view is attached. The UserInfo is handed over unchanged.
 */
package com.dalvaro.memoryrace.user.network;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.netlibrary.entity.UserInfo;

class UserInfoListener implements SoapRequest.RequestListener<UserInfo> {
	private final UserInfoService outer;

	UserInfoListener(UserInfoService userInfoService) {
		outer = userInfoService;
	}

	@Override
	public void onResponse(UserInfo userInfo) {
		if (outer.view != null) {
			outer.view.showUserInfo(userInfo);
		}
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		if (outer.view != null) {
			outer.view.onErrorResponse(volleyError);
		}
	}
}

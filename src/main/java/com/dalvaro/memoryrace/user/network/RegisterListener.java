/*
 * Completes an IM registration. A successful response, whatever its text, is logged, and the
 * username and password are saved to shared preferences before the view is told. An error only
 * reaches an attached view and saves nothing.
 */
package com.dalvaro.memoryrace.user.network;

import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;

import jiguang.chat.utils.SharePreferenceManager;

class RegisterListener implements SoapRequest.RequestListener<String> {
	private final UserInfoService outer;
	private final String password;
	private final String username;

	RegisterListener(UserInfoService userInfoService, String username, String password) {
		outer = userInfoService;
		this.username = username;
		this.password = password;
	}

	@Override
	public void onResponse(String response) {
		Log.e("test", "==返回结果=" + response);
		SharePreferenceManager.setRegisterName(username);
		SharePreferenceManager.setRegistePass(password);
		if (outer.view != null) {
			outer.view.onImRegistered(true);
		}
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		if (outer.view != null) {
			outer.view.onErrorResponse(volleyError);
		}
	}
}

/*
 * Handles the snsLoginCheck reply for UserInfoService, choosing between a toast and onLoginChecked
 * by exact string match.
 */
package com.dalvaro.memoryrace.user.network;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;

class ResultCodeListener implements SoapRequest.RequestListener<String> {
	private final UserInfoService outer;

	ResultCodeListener(UserInfoService userInfoService) {
		outer = userInfoService;
	}

	@Override
	public void onResponse(String response) {
		if (outer.view == null) {
			return;
		}
		// The replies "-1", "-2" and "-3" are each shown verbatim as a toast; any other string
		// counts as a passed check. Nothing happens when no view is attached.
		if (response.equals("-1")) {
			outer.view.showToast("-1");
		} else if (response.equals("-2")) {
			outer.view.showToast("-2");
		} else if (response.equals("-3")) {
			outer.view.showToast("-3");
		} else {
			outer.view.onLoginChecked();
		}
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		if (outer.view != null) {
			outer.view.onErrorResponse(volleyError);
		}
	}
}

/*
 * Relays the result of a profile upload to the UserInfoService's view. Any successful response
 * reports the profile as uploaded, and a failure forwards the Volley error; both are skipped when
 * no view is attached.
 */
package com.dalvaro.memoryrace.user.network;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;

class ActionListener implements SoapRequest.RequestListener<String> {
	private final UserInfoService outer;

	ActionListener(UserInfoService userInfoService) {
		outer = userInfoService;
	}

	@Override
	public void onResponse(String response) {
		if (outer.view != null) {
			outer.view.onProfileUploaded();
		}
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		if (outer.view != null) {
			outer.view.onErrorResponse(volleyError);
		}
	}
}

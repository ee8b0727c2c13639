/*
 * Passes the server's reply to a user-attributes save straight to the ChallengePresenter's view as
 * text, or forwards the Volley error; the view is used without a null check.
 */
package com.dalvaro.memoryrace.user.network;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;

class ChallengeCodeListener implements SoapRequest.RequestListener<String> {
	private final ChallengePresenter outer;

	ChallengeCodeListener(ChallengePresenter challengePresenter) {
		outer = challengePresenter;
	}

	@Override
	public void onResponse(String response) {
		outer.view.showSaveResult(response);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		outer.view.onErrorResponse(volleyError);
	}
}

/*
 * Delivers the challenge target's profile, or the Volley error, from the getUserInfo request to
 * the ChallengePresenter's view. On success challengeUserInfo is passed through unchanged, and the
 * view is used without a null check.
 */
package com.dalvaro.memoryrace.user.network;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.netlibrary.entity.ChallengeUserInfo;

class ChallengeUserListener implements SoapRequest.RequestListener<ChallengeUserInfo> {
	private final ChallengePresenter outer;

	ChallengeUserListener(ChallengePresenter challengePresenter) {
		outer = challengePresenter;
	}

	@Override
	public void onResponse(ChallengeUserInfo challengeUserInfo) {
		outer.view.showChallengeUser(challengeUserInfo);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		outer.view.onErrorResponse(volleyError);
	}
}

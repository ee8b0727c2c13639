package com.dalvaro.memoryrace.encode.presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;

/**
 * Carries the reply to addFanTarget into showChallengeStatus.
 */
class ChallengeStatusListener implements SoapRequest.RequestListener<String> {

    final ChallengePresenter presenter;

    ChallengeStatusListener(ChallengePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        presenter.view.showChallengeStatus(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.onErrorResponse(error);
    }

}

/*
 * Passes the outcome of the follow request to the presenter's view: the reply string goes
 * unchanged to showFollowResult, and a VolleyError goes to onErrorResponse.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;

/**
 * Carries the reply to addFanTarget into showFollowResult.
 */
class FollowListener implements SoapRequest.RequestListener<String> {

    final ChallengePresenter presenter;

    FollowListener(ChallengePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        presenter.view.showFollowResult(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.onErrorResponse(error);
    }

}

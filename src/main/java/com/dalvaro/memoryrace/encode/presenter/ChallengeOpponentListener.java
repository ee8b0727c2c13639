package com.dalvaro.memoryrace.encode.presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;

/**
 * The reply to likeGameExec goes to showSubmitted when a view is set.
 */
class ChallengeOpponentListener implements SoapRequest.RequestListener<String> {

    final ChallengePresenter presenter;

    ChallengeOpponentListener(ChallengePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        if(presenter.view != null) {
            presenter.view.showSubmitted(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(presenter.view != null) {
            presenter.view.onErrorResponse(error);
        }
    }

}

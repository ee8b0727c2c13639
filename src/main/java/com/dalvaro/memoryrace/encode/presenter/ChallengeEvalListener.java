package com.dalvaro.memoryrace.encode.presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;

/**
 * The reply to updateGameExec goes to showDeleted; both paths check for a null view.
 */
class ChallengeEvalListener implements SoapRequest.RequestListener<String> {

    final ChallengePresenter presenter;

    ChallengeEvalListener(ChallengePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        if(presenter.view != null) {
            presenter.view.showDeleted(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(presenter.view != null) {
            presenter.view.onErrorResponse(error);
        }
    }

}

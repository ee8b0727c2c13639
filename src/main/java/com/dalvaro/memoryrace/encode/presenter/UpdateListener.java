/*
 * Completes an update request for ChallengePresenter and looks up presenter.view only when the
 * callback runs. If the view has been set to null by then, the reply string and the error are both
 * discarded.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;

/**
 * The reply to updateGameExec goes to showUpdated; both paths check for a null view.
 */
class UpdateListener implements SoapRequest.RequestListener<String> {

    final ChallengePresenter presenter;

    UpdateListener(ChallengePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        if(presenter.view != null) {
            presenter.view.showUpdated(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(presenter.view != null) {
            presenter.view.onErrorResponse(error);
        }
    }

}

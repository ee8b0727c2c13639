/*
 * Passes the like request's outcome to the presenter's current view, read when the callback runs.
 * If the view has been cleared by then, both the reply and any error are dropped.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;

/**
 * The reply to likeGameExec goes to showLiked when a view is set.
 */
class LikeListener implements SoapRequest.RequestListener<String> {

    final ChallengePresenter presenter;

    LikeListener(ChallengePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        if(presenter.view != null) {
            presenter.view.showLiked(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(presenter.view != null) {
            presenter.view.onErrorResponse(error);
        }
    }

}

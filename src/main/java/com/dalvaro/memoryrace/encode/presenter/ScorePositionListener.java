/*
 * Completes the request started by ScorePositionPresenter.loadScorePosition, which has already
 * called onRequestStart. The view then gets either onSuccess with the raw reply string or
 * onErrorResponse with the VolleyError.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;

/**
 * Passes the reply string to onSuccess and errors to onErrorResponse.
 */
class ScorePositionListener implements SoapRequest.RequestListener<String> {

    final ScorePositionPresenter presenter;

    ScorePositionListener(ScorePositionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        presenter.view.onSuccess(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.onErrorResponse(error);
    }

}

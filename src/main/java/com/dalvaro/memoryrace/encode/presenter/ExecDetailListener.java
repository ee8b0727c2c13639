/*
 * Forwards the GameExecDetail loaded by ChallengePresenter.loadExecDetail to view.onSuccess, and
 * errors to onErrorResponse. The view is not null-checked, so it must still be set when the reply
 * arrives.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.netlibrary.entity.GameExecDetail;

class ExecDetailListener implements SoapRequest.RequestListener<GameExecDetail> {

    final ChallengePresenter presenter;

    ExecDetailListener(ChallengePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(GameExecDetail response) {
        presenter.view.onSuccess(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.onErrorResponse(error);
    }

}

/*
 * Forwards the string reply of SubmitPresenter.submit to view.onSuccess, and errors to
 * onErrorResponse, without checking the view for null.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;

class SubmitListener implements SoapRequest.RequestListener<String> {

    final SubmitPresenter presenter;

    SubmitListener(SubmitPresenter presenter) {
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

/*
 * Handles the string reply to addCollection. The text goes to view.showCollectMessage and errors
 * go to onErrorResponse, both only while the presenter's view is non-null.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;

class CollectStringListener implements SoapRequest.RequestListener<String> {

    final CollectPresenter presenter;

    CollectStringListener(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        if(presenter.view != null) {
            presenter.view.showCollectMessage(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(presenter.view != null) {
            presenter.view.onErrorResponse(error);
        }
    }
}

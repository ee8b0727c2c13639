/*
 * Hands the fan target list from FansListPresenter.loadFansList to view.onSuccess, and errors to
 * onErrorResponse. Neither callback checks the view for null.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.netlibrary.entity.FansTargetInfo;

import java.util.ArrayList;

class FansListListener implements SoapRequest.RequestListener<ArrayList<FansTargetInfo>> {

    final FansListPresenter presenter;

    FansListListener(FansListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ArrayList<FansTargetInfo> response) {
        presenter.view.onSuccess(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.onErrorResponse(error);
    }

}

/*
 * Passes related records loaded by RelatedRecordsPresenter to view.showRelatedRecords rather than
 * onSuccess, and errors to onErrorResponse. The view is not null-checked.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.netlibrary.entity.RelatedRecord;

import java.util.ArrayList;

class RelatedRecordsListener implements SoapRequest.RequestListener<ArrayList<RelatedRecord>> {

    final RelatedRecordsPresenter presenter;

    RelatedRecordsListener(RelatedRecordsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ArrayList<RelatedRecord> response) {
        presenter.view.showRelatedRecords(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.onErrorResponse(error);
    }
}

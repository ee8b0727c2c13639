/*
 * Completes a getTopNRecord request for RecordRequestPresenter. The view is read from the
 * presenter when the reply arrives, so whichever view is set then gets onSuccess with the
 * GameRecordToday list or onErrorResponse.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.netlibrary.entity.GameRecordToday;

import java.util.ArrayList;

/**
 * Passes the getTopNRecord result, or the error, to the presenter's view without changing it.
 */
class TopNRecordListener implements SoapRequest.RequestListener<ArrayList<GameRecordToday>> {
    final RecordRequestPresenter presenter;

    TopNRecordListener(RecordRequestPresenter recordRequestPresenter) {
        presenter = recordRequestPresenter;
    }

    @Override
    public void onResponse(ArrayList<GameRecordToday> gameRecordTodays) {
        presenter.view.onSuccess(gameRecordTodays);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        presenter.view.onErrorResponse(volleyError);
    }
}

/*
 * On success, stores the raw list in the presenter, rewrites its hero slots from that list, then
 * passes the slot list (not the raw records) to the view; errors go straight to the view.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.netlibrary.entity.GameRecordToday;

import java.util.ArrayList;

class TodayHeroListener implements SoapRequest.RequestListener<ArrayList<GameRecordToday>> {
    final TodayHeroPresenter presenter;

    TodayHeroListener(TodayHeroPresenter pres) {
        presenter = pres;
    }

    @Override
    public void onResponse(ArrayList<GameRecordToday> gameRecordTodays) {
        presenter.records = gameRecordTodays;
        presenter.applyRecords(gameRecordTodays);
        // Runs after applyRecords so the view receives the updated slots.
        presenter.view.onSuccess(presenter.heroItems);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        presenter.view.onErrorResponse(volleyError);
    }
}

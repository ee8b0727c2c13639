/*
 * Forwards the outcome of the today's top-N hot game records request to the loader's view: the
 * record list on success, the Volley error on failure.
 */
package com.dalvaro.memoryrace.record.presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.netlibrary.entity.GameRecordToday;

import java.util.ArrayList;

class GameRecordCallback implements SoapRequest.RequestListener<ArrayList<GameRecordToday>> {
    final GameRecordLoader owner;

    GameRecordCallback(GameRecordLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ArrayList<GameRecordToday> result) {
        owner.view.onSuccess(result);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.view.onErrorResponse(error);
    }
}

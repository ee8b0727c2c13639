package com.dalvaro.memoryrace.record.presenter;

import android.content.Context;

import com.dalvaro.memoryrace.encode.presenter.GameRecordsView;
import com.dalvaro.netlibrary.NetApi;

/**
 * Fetches today's top game records and reports loading, results or errors to a GameRecordsView.
 */
public class GameRecordLoader {

    private Context context;
    GameRecordsView loadingIndicator;

    public GameRecordLoader(Context context,GameRecordsView card) {
        this.context = context;
        loadingIndicator = card;
    }

    public void loadGameRecords(String appId, String token, String fingerMark, int rows) {
        // Loading is shown before the request. The view then hears back through
        // GameRecordCallback.
        loadingIndicator.onRequestStart();
        NetApi.getInstance(context).getTodayTopNHotGameExec(appId, token, fingerMark, rows, new GameRecordCallback(this));
    }
}

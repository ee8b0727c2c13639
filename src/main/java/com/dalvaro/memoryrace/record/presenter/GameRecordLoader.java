/*
 * Requests today's top N hot game records for a game and scope, telling the view that loading has
 * started before the call. GameRecordCallback later hands the result or error to the same view.
 */
package com.dalvaro.memoryrace.record.presenter;

import android.content.Context;

import com.dalvaro.memoryrace.encode.presenter.GameRecordsView;
import com.dalvaro.netlibrary.NetApi;

public class GameRecordLoader {

    private Context context;
    /**
     * Package-private so GameRecordCallback can reach the view.
     */
    GameRecordsView view;

    public GameRecordLoader(Context context,GameRecordsView view) {
        this.context = context;
        this.view = view;
    }

    public void loadGameRecords(String standardGameId, String scopeType, String scope, int topN) {
        view.onRequestStart();
        NetApi.getInstance(context).getTodayTopNHotGameExec(standardGameId, scopeType, scope, topN, new GameRecordCallback(this));
    }
}

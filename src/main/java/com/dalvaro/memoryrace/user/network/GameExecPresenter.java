/*
 * Requests one page of a user's game records, tells the view a request has started and lets
 * GameExecListener report the outcome. pageSize and pageIndex are forwarded in the order received.
 */
package com.dalvaro.memoryrace.user.network;

import android.content.Context;

import com.dalvaro.memoryrace.user.contract.GameRecordListView;
import com.dalvaro.netlibrary.NetApi;

public class GameExecPresenter {
    private Context context;
    GameRecordListView view;

    public GameExecPresenter(Context context, GameRecordListView view) {
        this.context = context;
        this.view = view;
    }

    public void loadGameExecItems(String userId, int pageSize, int pageIndex) {
        view.onRequestStart();
        NetApi.getInstance(context).getGameExecList(userId, pageSize, pageIndex, new GameExecListener(this));
    }
}

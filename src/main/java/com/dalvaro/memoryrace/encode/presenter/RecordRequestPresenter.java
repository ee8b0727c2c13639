/*
 * Starts record queries for a GameRecordTodayView. Each fetch method first calls onRequestStart.
 * It then asks the NetApi instance for this context for either today's top-N heroes or the top-N
 * records, passing a listener built on this presenter that reads the package-visible view field.
 */
package com.dalvaro.memoryrace.encode.presenter;

import android.content.Context;

import com.dalvaro.netlibrary.NetApi;

public class RecordRequestPresenter {
    private Context              context;
    /**
     * Package-visible so the listeners in this package can deliver results to it.
     */
    GameRecordTodayView view;

    public RecordRequestPresenter(Context context, GameRecordTodayView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 获取今日英雄信息
     * @param standardGameId
     * @param scopeType
     * @param scope
     * @param topN
     */
    public void fetchTodayRecords(String standardGameId, String scopeType, String scope, int topN) {
        view.onRequestStart();
        NetApi instance = NetApi.getInstance(context);
        instance.getTopNHeroToday(standardGameId, scopeType, scope, topN, new RecordFetchListener(this));
    }

    /**
     * 获取前N名记录
     * @param standardGameId
     * @param scopeType
     * @param scope
     * @param topN
     */
    public void fetchRecords(String standardGameId, String scopeType, String scope, int topN) {
        view.onRequestStart();
        NetApi instance = NetApi.getInstance(context);
        instance.getTopNRecord(standardGameId, scopeType, scope, topN, new TopNRecordListener(this));
    }
}

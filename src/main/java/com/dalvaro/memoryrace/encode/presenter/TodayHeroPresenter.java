/*
 * Keeps a fixed list of hero slots, one per entry of AppConstants.levelIcons, and fills them from
 * today's top-N hero records. The constructor builds the empty slots, and loadHeroRecords signals
 * the view and starts the request. TodayHeroListener then stores the response in records, calls
 * applyRecords to rewrite the slots in place, and hands heroItems to the view.
 */
package com.dalvaro.memoryrace.encode.presenter;

import android.content.Context;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.netlibrary.NetApi;
import com.dalvaro.netlibrary.entity.GameRecordToday;
import com.dalvaro.netlibrary.entity.TodayHeroItem;

import java.util.ArrayList;
import java.util.List;

public class TodayHeroPresenter {
    private Context context;
    TodayHeroView view;
    /**
     * This is the same list object for the presenter's lifetime and is mutated in place, so a list
     * obtained from getHeroItems reflects later responses.
     */
    ArrayList<TodayHeroItem> heroItems;
    /**
     * Holds the last successful response as received; it is null until one arrives.
     */
    ArrayList<GameRecordToday> records;

    public TodayHeroPresenter(Context context, TodayHeroView view) {
        this.context = context;
        this.view = view;
        initHeroItems();
    }

    private void initHeroItems() {
        heroItems = new ArrayList<>();
        // Reads levelNames at the same index, so levelNames must have at least as many entries as
        // levelIcons.
        for (int index = 0; index < AppConstants.levelIcons.length; index++) {
            TodayHeroItem item = new TodayHeroItem();
            item.setSportsIconId(AppConstants.levelIcons[index]);
            item.setSportsName(AppConstants.levelNames[index]);
            item.setHeadUrl("");
            item.setHeroName("");
            item.setHeroScore("");
            item.setUid(null);
            item.setIcon_ext(null);
            item.setIcon_upload_date(null);
            heroItems.add(item);
        }
    }

    public ArrayList<TodayHeroItem> getHeroItems() {
        return heroItems;
    }

    /**
     * 加载今日英雄信息
     *
     * @param standardGameId
     * @param scopeType
     * @param scope
     * @param topN
     */
    public void loadHeroRecords(String standardGameId, String scopeType, String scope, int topN) {
        view.onRequestStart();
        NetApi instance = NetApi.getInstance(context);
        instance.getTopNHeroToday(standardGameId, scopeType, scope, topN, new TodayHeroListener(this));
    }

    /**
     * Every slot is first reset to empty, so a slot missing from a new response does not keep an
     * older hero's name, score, icon, title, totals or record position.
     */
    final void applyRecords(List<GameRecordToday> records) {
        int index = 0;
        for (index = 0; index < AppConstants.levelIcons.length; index++) {
            TodayHeroItem item = heroItems.get(index);
            item.setSportsIconId(AppConstants.levelIcons[index]);
            item.setSportsName(AppConstants.levelNames[index]);
            item.setHeadUrl("");
            item.setHeroName("");
            item.setHeroScore("");
            item.setUid(null);
            item.setIcon_ext(null);
            item.setIcon_upload_date(null);
            item.setTitle(null);
            item.setLike_total(null);
            item.setComment_total(null);
            item.setPos(0);
        }
        if (records != null && records.size() > 0) {
            for (index = 0; index < records.size(); index++) {
                // The record's standard game id is read as a 1-based slot number, so id "3" fills
                // heroItems.get(2). A non-numeric id throws NumberFormatException, and an id of 0
                // or above the slot count throws IndexOutOfBoundsException.
                int recordPos = Integer.valueOf(records.get(index).getStandardGameId()).intValue();
                TodayHeroItem item = heroItems.get(recordPos - 1);
                item.setHeroName(records.get(index).getNickName());
                item.setHeroScore(records.get(index).getSpeed());
                item.setUid(records.get(index).getUserId());
                item.setIcon_ext(records.get(index).getIcon_ext());
                item.setIcon_upload_date(records.get(index).getIcon_upload_date());
                item.setTitle(records.get(index).getTitle());
                item.setLike_total(records.get(index).getLikeTotal());
                item.setComment_total(records.get(index).getCommentTotal());
                // pos keeps the record's index in the response list, not its slot; if two records
                // share an id, the later one overwrites the slot.
                item.setPos(index);
            }
        }
    }

    public ArrayList<GameRecordToday> getRecords() {
        return records;
    }

}

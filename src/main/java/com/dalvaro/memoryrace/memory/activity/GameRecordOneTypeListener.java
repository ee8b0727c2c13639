/*
 * Turns taps on rank rows into navigation on the one-type record screen. The row's button opens
 * the user detail and the row itself opens the game detail, each using the record at that adapter
 * position in activity.records.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.view.View;

import com.dalvaro.memoryrace.adapter.RankAdapter;

class GameRecordOneTypeListener implements RankAdapter.OnItemActionListener {

    final GameRecordOneTypeActivity activity;

    GameRecordOneTypeListener(GameRecordOneTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view, int position) {
        activity.openUserDetail(activity.records.get(position));
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.openGameDetail(activity.records.get(position));
    }
}

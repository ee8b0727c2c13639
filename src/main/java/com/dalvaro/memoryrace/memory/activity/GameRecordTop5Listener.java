/*
 * Turns taps on top-5 record rows into navigation. The row's button opens the user detail and the
 * row opens the game detail, each for the record at that position in activity.records.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.view.View;

import com.dalvaro.memoryrace.adapter.GameRecordAdapter;

class GameRecordTop5Listener implements GameRecordAdapter.OnGameRecordActionListener {

    final GameRecordTop5Activity activity;

    GameRecordTop5Listener(GameRecordTop5Activity activity) {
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

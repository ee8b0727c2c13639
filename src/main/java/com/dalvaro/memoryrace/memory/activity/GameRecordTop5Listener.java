package com.dalvaro.memoryrace.memory.activity;

import android.view.View;

import com.dalvaro.memoryrace.adapter.GameRecordAdapter;
import com.dalvaro.netlibrary.entity.GameRecordToday;

class GameRecordTop5Listener implements GameRecordAdapter.OnGameRecordActionListener {

    final GameRecordTop5Activity activity;

    GameRecordTop5Listener(GameRecordTop5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view, int position) {
        // Both handlers cast the entry at position to GameRecordToday, so records must hold only
        // GameRecordToday.
        activity.openUserDetail((GameRecordToday) activity.records.get(position));
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.openGameDetail((GameRecordToday) activity.records.get(position));
    }
}

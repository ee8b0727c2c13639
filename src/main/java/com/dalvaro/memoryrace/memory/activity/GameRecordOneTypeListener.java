package com.dalvaro.memoryrace.memory.activity;

import android.view.View;

import com.dalvaro.memoryrace.adapter.RankAdapter;
import com.dalvaro.netlibrary.entity.RRItem;

class GameRecordOneTypeListener implements RankAdapter.OnItemActionListener {

    final GameRecordOneTypeActivity activity;

    GameRecordOneTypeListener(GameRecordOneTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view, int position) {
        // Both handlers cast the entry at position to RRItem, so records must hold only RRItem.
        activity.openUserDetail((RRItem) activity.records.get(position));
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.openGameDetail((RRItem) activity.records.get(position));
    }
}

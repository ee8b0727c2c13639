/*
 * Forwards row taps from GameRecordAdapter to the fragment's detail screen and ignores button
 * taps.
 */
package com.dalvaro.memoryrace.memory.fragment;

import android.view.View;

import com.dalvaro.memoryrace.adapter.GameRecordAdapter;

class RecordItemClickListener implements GameRecordAdapter.OnGameRecordActionListener {
    final GameRecordFragment recordFragment;

    RecordItemClickListener(GameRecordFragment recordFragment) {
        this.recordFragment = recordFragment;
    }

    @Override
    public void onButtonClick(View v, int adapterPosition) {
    }

    @Override
    public void onItemClick(View v, int adapterPosition) {
        // This assumes adapter positions index the fragment's records list in the same order.
        recordFragment.openRecordDetail(recordFragment.records.get(adapterPosition));
    }
}

/*
 * Forwards a row tap to the fragment, looking up the record at that index in its records list and
 * opening that record's exec detail screen.
 */
package com.dalvaro.memoryrace.memory.fragment;

import android.view.View;

import com.dalvaro.memoryrace.adapter.GameRecordListAdapter;

class TodayRecordItemClickListener implements GameRecordListAdapter.OnGameRecordListItemClickListener {
    final TodayRecordFragment fragment;

    TodayRecordItemClickListener(TodayRecordFragment todayRecordFragment) {
        fragment = todayRecordFragment;
    }

    @Override
    public void onItemClick(View view, int i) {
        fragment.openExecDetail(fragment.records.get(i), i);
    }
}

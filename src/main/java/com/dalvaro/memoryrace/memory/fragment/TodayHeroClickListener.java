/*
 * Maps TodayHeroAdapter's row callbacks to HeroRecordFragment actions. The position i is used both
 * for the fragment calls and to look up the hero item in the presenter's list.
 */
package com.dalvaro.memoryrace.memory.fragment;

import android.view.View;

import com.dalvaro.memoryrace.adapter.TodayHeroAdapter;

/**
 * Routes clicks on hero rows to the fragment.
 */
class TodayHeroClickListener implements TodayHeroAdapter.OnHeroActionListener {
    final HeroRecordFragment fragment;

    TodayHeroClickListener(HeroRecordFragment heroRecordFragment) {
        fragment = heroRecordFragment;
    }

    @Override
    public void onAvatarClick(View view, int i) {
        // The avatar opens the record detail even for an item without a hero name.
        fragment.openExecDetail(i);
    }

    @Override
    public void onActionClick(View view, int i) {
        fragment.showItemMenu(view, i);
    }

    @Override
    public void onItemClick(View view, int i) {
        // An empty hero name means the item has no holder yet, so a tap opens race type selection
        // instead of a record.
        if ("".equals(fragment.presenter.getHeroItems().get(i).getHeroName())) {
            fragment.openRaceTypeSelect(i);
        } else {
            // A null name does not equal "", so it also lands here and opens the detail.
            fragment.openExecDetail(i);
        }
    }

    /**
     * Icon clicks are ignored.
     */
    @Override
    public void onIconClick(View view, int i) {
    }
}

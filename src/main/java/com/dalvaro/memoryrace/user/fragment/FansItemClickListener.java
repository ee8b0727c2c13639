package com.dalvaro.memoryrace.user.fragment;

import android.view.View;

import com.dalvaro.memoryrace.user.adapter.FansBaseAdapter;
import com.dalvaro.netlibrary.entity.FansTargetInfo;

/**
 * Handles taps in the followed-users list: the button always opens the user's profile, and a row
 * tap opens that user's latest game exec when the latest game id is above zero, or the profile
 * otherwise.
 */
class FansItemClickListener implements FansBaseAdapter.ItemActionListener {
    final MyCareAboutListFragment fragment;

    FansItemClickListener(MyCareAboutListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(int position) {
        final FansTargetInfo finalData = fragment.fansList.get(position);
        fragment.openUserDetail(finalData);
    }

    @Override
    public void onItemClick(View v, int position) {
        FansTargetInfo data = fragment.fansList.get(position);
        if (data.getLattestGameId() > 0) fragment.openExecDetail(data);
        else fragment.openUserDetail(data);
    }
}

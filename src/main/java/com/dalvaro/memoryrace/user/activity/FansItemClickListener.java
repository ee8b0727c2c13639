/*
 * Routes taps in the fans list. The adapter's row index is looked up in the activity's fansList,
 * and the tap opens either that fan's latest game or the fan's profile.
 */
package com.dalvaro.memoryrace.user.activity;

import android.view.View;

import com.dalvaro.memoryrace.user.adapter.FansBaseAdapter;
import com.dalvaro.netlibrary.entity.FansTargetInfo;

class FansItemClickListener implements FansBaseAdapter.ItemActionListener {

    final FansListActivity activity;

    FansItemClickListener(FansListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int row) {
        FansTargetInfo fansTargetInfo = activity.fansList.get(row);
        activity.openUserDetail(fansTargetInfo);
    }

    @Override
    public void onItemClick(View view, int row) {
        FansTargetInfo fansTargetInfo = activity.fansList.get(row);
        // A positive latest game id means there is a game to show, so a row tap opens it; zero or
        // less falls back to the profile, which the button always opens.
        if (fansTargetInfo.getLattestGameId() > 0){
            activity.openGameDetail(fansTargetInfo);
        }else {
            activity.openUserDetail(fansTargetInfo);
        }
    }
}

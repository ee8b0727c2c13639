/*
 * Routes taps on search results by the row index in the activity's results list. The button always
 * opens the user's profile, and a row tap opens the latest game when there is one.
 */
package com.dalvaro.memoryrace.user.activity;

import android.view.View;

import com.dalvaro.memoryrace.user.adapter.UserSearchAdapter;
import com.dalvaro.netlibrary.entity.SearchUserInfo;

class SearchUserItemListener implements UserSearchAdapter.UserItemListener {

    final SearchUserActivity activity;

    SearchUserItemListener(SearchUserActivity activity){
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int row) {
        SearchUserInfo userInfo = activity.results.get(row);
        activity.openUserInfo(userInfo);
    }

    @Override
    public void onItemClick(View view, int row) {
        SearchUserInfo userInfo = activity.results.get(row);
        // Zero or less means there is no game to show, so the profile opens instead.
        if (userInfo.getLattestGameId() > 0){
            activity.openGameDetail(userInfo);
        }else {
            activity.openUserInfo(userInfo);
        }
    }
}

/*
 * Runs a user search by location and keyword for one page, signals the request start and leaves
 * the result to SearchUserListener. Page index comes before page size in both signatures.
 */
package com.dalvaro.memoryrace.user.network;

import android.content.Context;

import com.dalvaro.memoryrace.user.contract.SearchUserListView;
import com.dalvaro.netlibrary.NetApi;

public class SearchUserPresenter {
    private Context context;
    SearchUserListView view;

    public SearchUserPresenter(Context context, SearchUserListView view) {
        this.context = context;
        this.view = view;
    }

    public void searchUsers(String location, String keyword, int pageIndex, int pageSize) {
        view.onRequestStart();
        NetApi.getInstance(context).searchUser(location, keyword, pageIndex, pageSize, new SearchUserListener(this));
    }
}

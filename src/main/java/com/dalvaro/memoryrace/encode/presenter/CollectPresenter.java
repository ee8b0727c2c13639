/*
 * Adds a game exec to the current user's collection and loads the collection list page by page,
 * using the credentials stored in UserManager. CollectStringListener and CollectListListener read
 * view from this presenter and report the replies.
 */
package com.dalvaro.memoryrace.encode.presenter;

import android.content.Context;

import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.NetApi;
import com.dalvaro.netlibrary.entity.UserInfo;

public class CollectPresenter {

    private Context context;

    CollectView view;

    public CollectPresenter(Context context, CollectView view) {
        this.context = context;
        this.view = view;
    }

    public void addCollection(String gameExecId) {
        if(view != null) {
            view.onRequestStart();
        }

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        NetApi.getInstance(context).addCollection(userInfo.getUserName(), userInfo.getPassword(), gameExecId, new CollectStringListener(this));
    }

    public void loadCollects(int pageIndex, int totals) {
        if(view != null) {
            view.onRequestStart();
        }

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // NetApi receives totals before pageIndex, the reverse of this method's parameter order.
        NetApi.getInstance(context).getCollectionList(userInfo.getUserName(), userInfo.getPassword(),
                totals, pageIndex, new CollectListListener(this));
    }

}

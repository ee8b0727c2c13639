/*
 * Loads one page of the current user's fan target list with the credentials in UserManager, and
 * reports the result through FansListListener.
 */
package com.dalvaro.memoryrace.encode.presenter;

import android.content.Context;

import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.NetApi;
import com.dalvaro.netlibrary.entity.UserInfo;

public class FansListPresenter {

    protected Context context;

    public FansTargetView view;

    public FansListPresenter(Context context, FansTargetView view) {
        this.context = context;
        this.view = view;
    }

    public void loadFansList(int pageIndex, int totals) {
        view.onRequestStart();

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // NetApi takes totals before pageIndex, the reverse of this method's parameter order.
        NetApi.getInstance(context).getFanTargetList(userInfo.getUserName(), userInfo.getPassword(), totals, pageIndex, new FansListListener(this));
    }

}

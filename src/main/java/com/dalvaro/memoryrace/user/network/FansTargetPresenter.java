package com.dalvaro.memoryrace.user.network;

import android.content.Context;

import com.dalvaro.memoryrace.encode.presenter.FansListPresenter;
import com.dalvaro.memoryrace.user.contract.LifecycleUserView;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.NetApi;
import com.dalvaro.netlibrary.entity.UserInfo;

public class FansTargetPresenter extends FansListPresenter {
    private Context context2;
    private LifecycleUserView view2;

    public FansTargetPresenter(Context context, LifecycleUserView view) {
        super(context, view);
        context2 = context;
        view2 = view;
    }

    public void loadFansTargets(int size, int start) {
        view.onRequestStart();
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        NetApi.getInstance(context2).getFansList(userInfo.getUserName(), userInfo.getPassword(), start, size, new FansTargetListener(this));
    }
}

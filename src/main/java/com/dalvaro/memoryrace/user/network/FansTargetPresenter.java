/*
 * Fetches one page of the signed-in user's fans list, reusing the context and view inherited from
 * FansListPresenter.
 */
package com.dalvaro.memoryrace.user.network;

import android.content.Context;

import com.dalvaro.memoryrace.encode.presenter.FansListPresenter;
import com.dalvaro.memoryrace.user.contract.LifecycleUserView;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.NetApi;
import com.dalvaro.netlibrary.entity.UserInfo;

public class FansTargetPresenter extends FansListPresenter {
    public FansTargetPresenter(Context context, LifecycleUserView view) {
        super(context, view);
    }

    public void loadFansTargets(int pageIndex, int pageSize) {
        view.onRequestStart();
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Arguments arrive as index then size but go to getFansList as size then index; a stored
        // UserInfo is required for the credentials.
        NetApi.getInstance(context).getFansList(userInfo.getUserName(), userInfo.getPassword(), pageSize, pageIndex, new FansTargetListener(this));
    }
}

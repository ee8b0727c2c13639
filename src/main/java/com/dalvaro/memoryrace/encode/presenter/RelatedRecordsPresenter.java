/*
 * Requests the current user's related records with the credentials from UserManager.
 * RelatedRecordsListener delivers them to the view's showRelatedRecords.
 */
package com.dalvaro.memoryrace.encode.presenter;

import android.content.Context;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.NetApi;
import com.dalvaro.netlibrary.entity.UserInfo;

public class RelatedRecordsPresenter {

    private Context context;

    RelatedRecordsView view;

    public RelatedRecordsPresenter(Context context, RelatedRecordsView view) {
        this.context = context;
        this.view = view;
    }

    public void loadRecords(long raceTotalTime) {

        // onRequestStart is called without a null check, so a view must be supplied.
        view.onRequestStart();

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // raceTotalTime goes through AppConstants.getLevelNumber before being sent.
        NetApi.getInstance(context).getUserRelatedRecord(userInfo.getUserName(), userInfo.getPassword(), AppConstants.getLevelNumber(raceTotalTime), new RelatedRecordsListener(this));
    }

}

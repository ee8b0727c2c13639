package com.dalvaro.memoryrace.encode.presenter;

import android.content.Context;

import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.NetApi;
import com.dalvaro.netlibrary.entity.UserInfo;

public class ChallengePresenter {

    private Context context;

    ChallengeView view;

    public ChallengePresenter(Context context, ChallengeView view) {
        this.context = context;
        this.view = view;
    }

    public void loadChallengeUser(String userId) {

        view.onRequestStart();

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Sends the user name and nickname together with userId.
        NetApi.getInstance(context).getUserInfo(userInfo.getUserName(), userInfo.getNickName(), userId, new ChallengeInfoListener(this));
    }

    public void loadExecDetail(String id) {

        view.onRequestStart();

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        NetApi.getInstance(context).getGameExecDetail(userInfo.getUserName(), userInfo.getPassword(), id, new ExecDetailListener(this));
    }

    /**
     * Calls likeGameExec for userId; this and submitChallengeResult are the only calls here that
     * tolerate a null view.
     */
    public void loadOpponentStatus(String userId) {
        if(view != null) {
            view.onRequestStart();
        }

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        NetApi.getInstance(context).likeGameExec(userInfo.getUserName(), userInfo.getPassword(), userId, new ChallengeOpponentListener(this));
    }

    /**
     * Calls addFanTarget for userId; the reply comes back through showChallengeStatus.
     */
    public void loadChallengeStatus(String userId) {
        view.onRequestStart();

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        NetApi.getInstance(context).addFanTarget(userInfo.getUserName(), userInfo.getPassword(), userId, new ChallengeStatusListener(this));

    }

    public void submitChallengeResult(String gameExecId, String targetUsername, String score) {
        if(view != null) {
            view.onRequestStart();
        }

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // The reply arrives at ChallengeEvalListener, which shows it with showDeleted.
        NetApi.getInstance(context).updateGameExec(userInfo.getUserName(), userInfo.getPassword(), gameExecId, targetUsername, score, new ChallengeEvalListener(this));
    }

}

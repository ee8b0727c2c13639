/*
 * Sends the challenge screen's network calls through NetApi, using the current user from
 * UserManager. Replies go to the shared view through one new listener per call. The methods first
 * notify the view with onRequestStart. They then read the user's credentials and pass NetApi a
 * listener holding this presenter. The listener reads view back from the presenter when the reply
 * arrives.
 */
package com.dalvaro.memoryrace.encode.presenter;

import android.content.Context;

import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.NetApi;
import com.dalvaro.netlibrary.entity.UserInfo;

public class ChallengePresenter {

    private Context context;

    /**
     * Package-private so the listeners in this package can reach it when a reply comes back.
     */
    ChallengeView view;

    public ChallengePresenter(Context context, ChallengeView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Sends the user name and nick name with the target userId; the other calls here send the
     * password in place of the nick name.
     */
    public void loadChallengeUser(String userId) {

        view.onRequestStart();

        // getUserInfo() is dereferenced at once, so a user must already be stored in UserManager.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        NetApi.getInstance(context).getUserInfo(userInfo.getUserName(), userInfo.getNickName(), userId, new ChallengeInfoListener(this));
    }

    /**
     * ExecDetailListener receives the reply and passes the GameExecDetail to view.onSuccess.
     */
    public void loadExecDetail(String id) {

        view.onRequestStart();

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        NetApi.getInstance(context).getGameExecDetail(userInfo.getUserName(), userInfo.getPassword(), id, new ExecDetailListener(this));
    }

    /**
     * Calls likeGameExec for gameExecId; this and updateGameExec are the only calls here that
     * tolerate a null view.
     */
    public void likeGameExec(String gameExecId) {
        if(view != null) {
            view.onRequestStart();
        }

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        NetApi.getInstance(context).likeGameExec(userInfo.getUserName(), userInfo.getPassword(), gameExecId, new LikeListener(this));
    }

    /**
     * Calls addFanTarget for userId; the reply comes back through showFollowResult.
     */
    public void followUser(String userId) {
        view.onRequestStart();

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        NetApi.getInstance(context).addFanTarget(userInfo.getUserName(), userInfo.getPassword(), userId, new FollowListener(this));

    }

    public void updateGameExec(String gameExecId, String title, String memoryContent) {
        if(view != null) {
            view.onRequestStart();
        }

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // The reply arrives at UpdateListener, which shows it with showUpdated.
        NetApi.getInstance(context).updateGameExec(userInfo.getUserName(), userInfo.getPassword(), gameExecId, title, memoryContent, new UpdateListener(this));
    }

}

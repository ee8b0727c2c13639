/*
 * Starts the challenge-screen requests and leaves their results to listener classes, which read
 * the package-visible view field. Every call first tells the view a request is starting.
 * lookupImUser resolves an IM user to an app user id and then chains into challengeUser, so on
 * that path the view is told twice.
 */
package com.dalvaro.memoryrace.user.network;

import android.content.Context;

import com.dalvaro.memoryrace.im.IMManager;
import com.dalvaro.memoryrace.user.contract.ChallengeUserView;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.NetApi;
import com.dalvaro.netlibrary.entity.UserInfo;

public class ChallengePresenter {
    private Context context;
    ChallengeUserView view;

    public ChallengePresenter(Context context, ChallengeUserView view) {
        this.context = context;
        this.view = view;
    }

    public void challengeUser(String userId) {
        view.onRequestStart();
        // Requires a stored UserInfo; the signed-in user's name and nick name are sent along with
        // the target id.
        UserInfo info = UserManager.getInstance().getUserInfo();
        NetApi.getInstance(context).getUserInfo(info.getUserName(), info.getNickName(), userId, new ChallengeUserListener(this));
    }

    public void saveUserAttributes(String userJson) {
        view.onRequestStart();
        NetApi.getInstance(context).setUserAttributesByJson(userJson, new ChallengeCodeListener(this));
    }

    public void lookupImUser(String userId) {
        view.onRequestStart();
        IMManager.getInstance().fetchUserInfo(userId, new ImUserInfoCallback(this));
    }
}

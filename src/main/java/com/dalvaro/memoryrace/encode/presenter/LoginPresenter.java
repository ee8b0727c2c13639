package com.dalvaro.memoryrace.encode.presenter;

import android.content.Context;

import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.NetApi;

public class LoginPresenter {

    private Context context;

    ActionView view;

    public LoginPresenter(Context context, ActionView view) {
        this.context = context;
        this.view = view;
    }

    public void login(String account, String password) {

        view.onRequestStart();

        UserManager.getInstance().getUserInfo();
        // Uses the given account and password, not the stored user, for getScorePosition.
        NetApi.getInstance(context).getScorePosition(account, password, new LoginListener(this));
    }

}

package com.dalvaro.memoryrace.encode.presenter;

import android.content.Context;

import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.NetApi;
import com.dalvaro.netlibrary.entity.UserInfo;

public class SubmitPresenter {

    private Context context;

    ResultView view;

    public SubmitPresenter(Context context, ResultView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * All values travel as strings, and the fifth request argument is always "0". The stored
     * user's name, password and nickname go with them.
     */
    public void submit(String encode, String elapse, String errCount, String correctWord, String correctPos,
            String correctDel, String time) {

        view.onRequestStart();

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        NetApi.getInstance(context).saveGameExec(userInfo.getUserName(), userInfo.getPassword(), userInfo.getNickName(),
                encode, "0", elapse, errCount, correctWord, correctPos, correctDel,
                time, new SubmitListener(this));
    }

}

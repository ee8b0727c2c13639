/*
 * Saves one finished game exec. submit passes the current user's name, password and nick name,
 * plus its own arguments, to NetApi.saveGameExec. SubmitListener reports the string reply to the
 * ResultView.
 */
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

    public void submit(String type, String standardGameId, String savedNumber, String memoryContent, String rememberedNumber,
            String speed, String timeUsed) {

        view.onRequestStart();

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // After type, the arguments keep their order, with a fixed "0" placed between type and
        // standardGameId.
        NetApi.getInstance(context).saveGameExec(userInfo.getUserName(), userInfo.getPassword(), userInfo.getNickName(),
                type, "0", standardGameId, savedNumber, memoryContent, rememberedNumber, speed,
                timeUsed, new SubmitListener(this));
    }

}

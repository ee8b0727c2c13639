/*
 * Asks the server where a score ranks for a game. loadScorePosition calls onRequestStart on the
 * view and then sends getScorePosition through NetApi. ScorePositionListener later returns the
 * reply or the error to the same view.
 */
package com.dalvaro.memoryrace.encode.presenter;

import android.content.Context;

import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.NetApi;

public class ScorePositionPresenter {

    private Context context;

    ActionView view;

    public ScorePositionPresenter(Context context, ActionView view) {
        this.context = context;
        this.view = view;
    }

    public void loadScorePosition(String standardGameId, String score) {

        view.onRequestStart();

        UserManager.getInstance().getUserInfo();
        // Uses the given game id and score, not the stored user, for getScorePosition.
        NetApi.getInstance(context).getScorePosition(standardGameId, score, new ScorePositionListener(this));
    }

}

/*
 * Sends a click on a GameRecordAdapter row's avatar to its listener as onButtonClick, with the
 * position captured at bind time; no call is made while the listener is null.
 */
package com.dalvaro.memoryrace.adapter;

import android.view.View;

class GameRecordButtonClickListener implements View.OnClickListener {
    final GameRecordAdapter adapter;
    final int position;

    GameRecordButtonClickListener(GameRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onButtonClick(view, this.position);
        }

    }
}

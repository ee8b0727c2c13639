/*
 * Row click handler for GameExecAdapter. It passes the clicked view and its bound position to the
 * adapter's listener, read at click time, and skips the call when none is set.
 */
package com.dalvaro.memoryrace.user.adapter;

import android.view.View;

class GameItemClickListener implements View.OnClickListener {
    final GameExecAdapter adapter;
    final int position;

    GameItemClickListener(GameExecAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (this.adapter.itemListener != null)
            this.adapter.itemListener.onItemClick(view, this.position);
    }
}

package com.dalvaro.memoryrace.user.adapter;

import android.view.View;

/**
 * Row click for game records. It is ignored until setItemListener is called.
 */
class GameItemClickListener implements View.OnClickListener {
    final GameExecAdapter adapter;
    final int position;

    GameItemClickListener(GameExecAdapter paramGameExecAdapter, int paramInt) {
        this.adapter = paramGameExecAdapter;
        this.position = paramInt;
    }

    public void onClick(View paramView) {
        if (this.adapter.itemListener != null)
            this.adapter.itemListener.onItemClick(paramView, this.position);
    }
}

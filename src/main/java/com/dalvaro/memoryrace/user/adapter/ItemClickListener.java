package com.dalvaro.memoryrace.user.adapter;

import android.view.View;

/**
 * Row click. The position is the one captured at bind time, and clicks are dropped while no
 * listener is set.
 */
class ItemClickListener implements View.OnClickListener {
    final FansBaseAdapter adapter;
    final int position;

    ItemClickListener(FansBaseAdapter paramUserSearchAdapter, int paramInt) {
        this.adapter = paramUserSearchAdapter;
        this.position = paramInt;
    }

    public void onClick(View paramView) {
        if (this.adapter.itemListener != null)
            this.adapter.itemListener.onItemClick(paramView, this.position);
    }
}

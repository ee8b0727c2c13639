/*
 * Row click handler for FansBaseAdapter. It sends the clicked view and the position bound at
 * creation to onItemClick, or drops the tap while the listener is null.
 */
package com.dalvaro.memoryrace.user.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final FansBaseAdapter adapter;
    final int position;

    ItemClickListener(FansBaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (this.adapter.itemListener != null)
            this.adapter.itemListener.onItemClick(view, this.position);
    }
}

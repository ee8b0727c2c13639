/*
 * Sends a click on a RankAdapter row to the adapter's listener as onItemClick, with the position
 * fixed at bind time, and does nothing when no listener is set.
 */
package com.dalvaro.memoryrace.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final RankAdapter adapter;
    final int position;

    ItemClickListener(RankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(view, this.position);
        }

    }
}

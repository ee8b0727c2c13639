/*
 * Relays a row click to the CollectAdapter's item listener, passing the position captured at bind
 * time, and does nothing while no listener is set.
 */
package com.dalvaro.memoryrace.adapter;

import android.view.View;

class CollectItemClickListener implements View.OnClickListener {
    final CollectAdapter adapter;
    final int position;

    CollectItemClickListener(CollectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, position);
        }
    }
}

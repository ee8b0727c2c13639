/*
 * Relays a row click to the CommentAdapter's itemClickListener with the position captured at bind
 * time, and ignores the click while that field is null.
 */
package com.dalvaro.memoryrace.adapter;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    CommentClickListener(CommentAdapter adapter, int position) {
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

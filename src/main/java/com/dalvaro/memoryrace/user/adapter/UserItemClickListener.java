/*
 * Row click handler for UserSearchAdapter. It sends the clicked view and the position captured at
 * bind time to onItemClick, and drops the tap while no listener is set.
 */
package com.dalvaro.memoryrace.user.adapter;

import android.view.View;

class UserItemClickListener implements View.OnClickListener {
    final UserSearchAdapter adapter;
    final int position;

    UserItemClickListener(UserSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (this.adapter.itemListener != null)
            this.adapter.itemListener.onItemClick(view, this.position);
    }
}

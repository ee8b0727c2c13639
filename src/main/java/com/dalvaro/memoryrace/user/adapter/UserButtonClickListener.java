/*
 * Avatar click handler for UserSearchAdapter. It sends the position captured at bind time to
 * onButtonClick, and drops the tap while no listener is set.
 */
package com.dalvaro.memoryrace.user.adapter;

import android.view.View;

class UserButtonClickListener implements View.OnClickListener {
    final UserSearchAdapter adapter;
    final int position;

    UserButtonClickListener(UserSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (this.adapter.itemListener != null)
            this.adapter.itemListener.onButtonClick(this.position);
    }
}

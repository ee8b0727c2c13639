package com.dalvaro.memoryrace.user.adapter;

import android.view.View;

/**
 * Avatar click in search results. It is ignored while no listener is set.
 */
class UserButtonClickListener implements View.OnClickListener {
    final UserSearchAdapter adapter;
    final int position;

    UserButtonClickListener(UserSearchAdapter paramUserSearchAdapter, int paramInt) {
        this.adapter = paramUserSearchAdapter;
        this.position = paramInt;
    }

    public void onClick(View paramView) {
        if (this.adapter.itemListener != null)
            this.adapter.itemListener.onButtonClick(this.position);
    }
}

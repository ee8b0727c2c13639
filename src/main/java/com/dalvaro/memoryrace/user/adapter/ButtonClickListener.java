package com.dalvaro.memoryrace.user.adapter;

import android.view.View;

/**
 * Avatar click. It reports only the bound position and passes no View.
 */
class ButtonClickListener implements View.OnClickListener {
    final FansBaseAdapter adapter;
    final int position;

    ButtonClickListener(FansBaseAdapter paramUserSearchAdapter, int paramInt) {
        this.adapter = paramUserSearchAdapter;
        this.position = paramInt;
    }

    public void onClick(View paramView) {
        if (this.adapter.itemListener != null)
            this.adapter.itemListener.onButtonClick(this.position);
    }
}

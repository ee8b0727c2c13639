/*
 * Click handler for a fans row's avatar. It passes the row's bound position to onButtonClick when
 * a listener is set, and otherwise drops the tap.
 */
package com.dalvaro.memoryrace.user.adapter;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final FansBaseAdapter adapter;
    final int position;

    ButtonClickListener(FansBaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (this.adapter.itemListener != null)
            this.adapter.itemListener.onButtonClick(this.position);
    }
}

/*
 * Relays every close of the popup menu to the menu listener when one is set, including the close
 * caused by an item click.
 */
package com.dalvaro.memoryrace.dialog;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final PopupMenu menu;

    PopupDismissListener(PopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onDismiss() {
        if(menu.menuListener != null)
        {
            menu.menuListener.onDismiss();
        }
    }
}

/*
 * On an item tap, closes the menu and then passes the tapped position to the menu listener, if one
 * is set. The close also triggers the dismiss callback.
 */
package com.dalvaro.memoryrace.dialog;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final PopupMenu menu;

    PopupItemClickListener(PopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        menu.dismiss();
        if(menu.menuListener != null)
        {
            menu.menuListener.onItemClick(position);
        }
    }
}

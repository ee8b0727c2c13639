/*
 * Popup menu callbacks for one hero row; they remember the anchor view and the row position the
 * menu was opened for.
 */
package com.dalvaro.memoryrace.memory.fragment;

import android.view.View;

import com.dalvaro.memoryrace.dialog.PopupMenu;

class MenuClickListener implements PopupMenu.PopupMenuListener {
    final HeroRecordFragment fragment;
    final View view;
    final int position;

    MenuClickListener(HeroRecordFragment heroRecordFragment, View anchor, int itemPosition) {
        fragment = heroRecordFragment;
        view = anchor;
        position = itemPosition;
    }

    @Override
    public void onDismiss() {
        // Undoes the selected state that showItemMenu set when the menu opened.
        view.setSelected(false);
    }

    @Override
    public void onItemClick(int i) {
        // Indexes follow the entry order built in showItemMenu; any other index is ignored.
        if (i == 0) {
            fragment.openTop5List(position, true);
        } else if (i == 1) {
            fragment.openTop5List(position, false);
        } else if (i == 2) {
            fragment.openOneTypeRecord(position);
        } else if (i == 3) {
            fragment.openRaceTypeSelect(position);
        }
    }
}

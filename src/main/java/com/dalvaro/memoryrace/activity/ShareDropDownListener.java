/*
 * Answers a pull-down on the chat list by posting REFRESH_LAST_PAGE to the activity's UI handler
 * with a 1000 ms delay, so the handler does the actual refresh.
 */
package com.dalvaro.memoryrace.activity;

import jiguang.chat.view.listview.DropDownListView;

class ShareDropDownListener implements DropDownListView.OnDropDownListener {
    final ShareChatActivity activity;

    ShareDropDownListener(ShareChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDropDown() {

        activity.mUIHandler.sendEmptyMessageDelayed(ShareChatActivity.REFRESH_LAST_PAGE, 1000);
    }
}

/*
 * Receives group details fetched for ShareChatActivity. On response code 0 it stores them in
 * mGroupInfo and posts REFRESH_CHAT_TITLE to the UI handler, which redraws the title. Any other
 * code is ignored, so the title stays as initData set it.
 */
package com.dalvaro.memoryrace.activity;

import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.model.GroupInfo;

class ShareGroupInfoCallback extends GetGroupInfoCallback {
    final ShareChatActivity activity;

    ShareGroupInfoCallback(ShareChatActivity activity, boolean isSilence) {
        super(isSilence);
        this.activity = activity;
    }

    @Override
    public void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo) {
        if (responseCode == 0) {
            activity.mGroupInfo = groupInfo;
            activity.mUIHandler.sendEmptyMessage(ShareChatActivity.REFRESH_CHAT_TITLE);
        }
    }
}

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
    public void gotResult(int i, String s, GroupInfo groupInfo) {
        if (i == 0) {
            activity.mGroupInfo = groupInfo;
            activity.mUIHandler.sendEmptyMessage(4132);
        }
    }
}

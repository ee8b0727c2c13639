package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.GroupInfo;

/** Stand-in for the JMessage IM SDK's group look-up callback. */
public abstract class GetGroupInfoCallback {
    protected final boolean isSilence;

    public GetGroupInfoCallback() {
        this(false);
    }

    public GetGroupInfoCallback(boolean isSilence) {
        this.isSilence = isSilence;
    }

    public abstract void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo);
}

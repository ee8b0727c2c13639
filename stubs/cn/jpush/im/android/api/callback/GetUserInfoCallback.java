package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.UserInfo;

/** Stand-in for the JMessage IM SDK's user look-up callback. */
public abstract class GetUserInfoCallback {
    public abstract void gotResult(int responseCode, String responseMessage, UserInfo info);
}

package cn.jpush.im.android.api.callback;

import java.util.List;

/** Stand-in for the JMessage IM SDK's callback with the signed-in user's group ids. */
public abstract class GetGroupIDListCallback {
    public abstract void gotResult(int responseCode, String responseMessage, List<Long> groupIDList);
}

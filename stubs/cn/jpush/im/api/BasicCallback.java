package cn.jpush.im.api;

/**
 * Stand-in for the JMessage IM SDK's result callback (cn.jpush.im, not served). Status 0 is
 * success; the stand-in calls it on the main thread.
 */
public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}

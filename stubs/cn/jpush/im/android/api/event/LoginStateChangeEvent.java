package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.UserInfo;

/** Stand-in for the JMessage IM SDK's event for this device's account being signed out. */
public class LoginStateChangeEvent {
    /**
     * The SDK's Reason also has user_password_change and user_deleted; only user_logout exists
     * here.
     */
    public enum Reason {
        /** the account signed in on another device */
        user_logout
    }

    private final UserInfo myInfo;
    private final Reason reason;

    public LoginStateChangeEvent(UserInfo myInfo, Reason reason) {
        this.myInfo = myInfo;
        this.reason = reason;
    }

    public UserInfo getMyInfo() {
        return myInfo;
    }

    public Reason getReason() {
        return reason;
    }
}

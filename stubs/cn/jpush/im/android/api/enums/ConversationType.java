package cn.jpush.im.android.api.enums;

/** Stand-in for the JMessage IM SDK's conversation kinds. */
public enum ConversationType {
    /**
     * The SDK also has chatroom; only single and group exist here.
     */
    single, group
}

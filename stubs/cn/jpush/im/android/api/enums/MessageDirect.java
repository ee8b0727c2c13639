package cn.jpush.im.android.api.enums;

/** Stand-in for the JMessage IM SDK's message direction, seen from the conversation's owner. */
public enum MessageDirect {
    send, receive
}

package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

/** Stand-in for the JMessage IM SDK's message content base. */
public abstract class MessageContent {
    public abstract ContentType getContentType();
}

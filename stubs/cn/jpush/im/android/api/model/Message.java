package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;

/**
 * Stand-in for the JMessage IM SDK's message. Each copy lives in one user's conversation: the
 * sender's (direct send) or a receiver's (direct receive). Ids count up within a conversation.
 */
public class Message {
    private final int id;
    private final Conversation conversation;
    private final UserInfo fromUser;
    private final MessageContent content;
    private final MessageDirect direct;
    private final long createTime;
    private boolean sent;

    public Message(int id, Conversation conversation, UserInfo fromUser, MessageContent content,
                   MessageDirect direct, long createTime) {
        this.id = id;
        this.conversation = conversation;
        this.fromUser = fromUser;
        this.content = content;
        this.direct = direct;
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public String getTargetID() {
        return conversation.getTargetId();
    }

    public ConversationType getTargetType() {
        return conversation.getType();
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public long getCreateTime() {
        return createTime;
    }

    /** True once a sent message has reached the service (always true for a received one). */
    public boolean isSent() {
        return sent || direct == MessageDirect.receive;
    }

    public void setSent() {
        sent = true;
    }
}

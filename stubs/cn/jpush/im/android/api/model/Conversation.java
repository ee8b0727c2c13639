package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.server.ImServer;

/**
 * Stand-in for the JMessage IM SDK's conversation: one user's (the owner's) messages with another
 * user or a group, and how many of them are unread.
 */
public class Conversation {
    private final String owner;
    private final ConversationType type;
    private final String targetId;
    private final String targetAppKey;
    private final List<Message> messages = new ArrayList<>();
    private int unread;

    public Conversation(String owner, ConversationType type, String targetId, String targetAppKey) {
        this.owner = owner;
        this.type = type;
        this.targetId = targetId;
        this.targetAppKey = targetAppKey;
    }

    /** The signed-in user's conversation with userName, made when missing; null when signed out. */
    public static Conversation createSingleConversation(String userName, String appKey) {
        String me = JMessageClient.getMyUserName();
        // appKey is ignored in this stub; the SDK uses it to reach a user registered under another
        // app key.
        return me == null ? null : ImServer.conversation(me, ConversationType.single, userName, true);
    }

    public static Conversation createGroupConversation(long groupId) {
        String me = JMessageClient.getMyUserName();
        return me == null ? null : ImServer.conversation(me, ConversationType.group, String.valueOf(groupId), true);
    }

    public String getOwner() {
        return owner;
    }

    public ConversationType getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetAppKey() {
        return targetAppKey;
    }

    /** The other user's profile (UserInfo) or the group (GroupInfo). */
    public Object getTargetInfo() {
        return type == ConversationType.single ? ImServer.profile(targetId) : ImServer.group(Long.parseLong(targetId));
    }

    /** The other user's nickname, or the group's name. */
    public String getTitle() {
        Object info = getTargetInfo();
        if (info instanceof UserInfo) {
            return ((UserInfo) info).getDisplayName();
        }
        return info == null ? targetId : ((GroupInfo) info).getGroupName();
    }

    public synchronized int getUnReadMsgCnt() {
        return unread;
    }

    public synchronized void resetUnreadCount() {
        unread = 0;
    }

    public synchronized Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized long getLastMsgDate() {
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getCreateTime();
    }

    public synchronized List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    /** Up to limit messages, oldest first, ending offset messages before the newest. */
    public synchronized List<Message> getMessagesFromNewest(int offset, int limit) {
        int end = Math.max(0, messages.size() - offset);
        return new ArrayList<>(messages.subList(Math.max(0, end - limit), end));
    }

    /** A message from the owner, kept here at once; JMessageClient.sendMessage delivers it. */
    public Message createSendMessage(MessageContent content) {
        return add(ImServer.profile(owner), content, MessageDirect.send);
    }

    public Message createSendMessage(MessageContent content, List<UserInfo> atList, String customFromName) {
        // atList and customFromName are ignored in this stub; the SDK @-mentions the listed
        // members and shows customFromName as the sender's name.
        return createSendMessage(content);
    }

    public Message createSendMessageAtAllMember(MessageContent content, String customFromName) {
        // customFromName is ignored too, and the message goes out as a plain one; in the SDK it
        // @-mentions every member of the group.
        return createSendMessage(content);
    }

    /** Keeps a new message; a received one counts as unread. */
    public synchronized Message add(UserInfo from, MessageContent content, MessageDirect direct) {
        Message message = new Message(messages.size() + 1, this, from, content, direct, System.currentTimeMillis());
        messages.add(message);
        if (direct == MessageDirect.receive) {
            unread++;
        }
        return message;
    }
}

package cn.jpush.im.server;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import gameserver.ImAccounts;

/**
 * Stand-in for the JMessage IM service, which can't be reached: the accounts are those of
 * gameserver.ImAccounts (the game server's JGIMRegister adds them); profiles, groups, each user's
 * conversations and the signed-in devices are kept in memory. A message sent into a conversation
 * is copied, unread, into the other side's conversation (each other member's, for a group), and
 * the receiver's signed-in device is told.
 */
public final class ImServer {

    /** A device signed in with an account. */
    public interface Session {
        void received(Message message);

        /** The account signed in on another device; this one is signed out. */
        void signedInElsewhere(String userName);
    }

    private static String appKey;
    private static final Map<String, UserInfo> profiles = new HashMap<>();
    private static final Map<String, Session> sessions = new HashMap<>();
    private static final Map<Long, GroupInfo> groups = new LinkedHashMap<>();
    private static final Map<String, List<Conversation>> conversations = new HashMap<>();
    private static long lastGroupId = 10000;

    private ImServer() {
    }

    public static synchronized void setAppKey(String key) {
        appKey = key;
    }

    public static synchronized String getAppKey() {
        return appKey;
    }

    /** Signs the device in; a device signed in with the account before is told and dropped. */
    public static boolean signIn(String userName, String password, Session session) {
        Session before;
        synchronized (ImServer.class) {
            if (userName == null || password == null || !ImAccounts.check(userName, password)) {
                return false;
            }
            before = sessions.put(userName, session);
        }
        if (before != null && before != session) {
            before.signedInElsewhere(userName);
        }
        return true;
    }

    public static synchronized void signOut(String userName, Session session) {
        sessions.remove(userName, session);
    }

    private static UserInfo account(String userName) {
        UserInfo info = profiles.get(userName);
        if (info == null && userName != null && ImAccounts.exists(userName)) {
            info = new UserInfo(userName, appKey, ImAccounts.nickName(userName));
            profiles.put(userName, info);
        }
        return info;
    }

    /** A copy of the account's profile, or null when there is no such account. */
    public static synchronized UserInfo profile(String userName) {
        UserInfo info = account(userName);
        return info == null ? null : info.copy();
    }

    public static synchronized boolean updateProfile(String userName, UserInfo.Field field, UserInfo info) {
        UserInfo stored = account(userName);
        if (stored == null || info == null) {
            return false;
        }
        stored.update(field, info);
        return true;
    }

    public static synchronized boolean setAvatar(String userName, File file) {
        UserInfo stored = account(userName);
        if (stored == null || file == null || !file.isFile()) {
            return false;
        }
        stored.setAvatarFile(file);
        return true;
    }

    /** A new group of the owner and the given members. */
    public static synchronized GroupInfo createGroup(String owner, String name, String... members) {
        List<String> names = new ArrayList<>();
        names.add(owner);
        for (String member : Arrays.asList(members)) {
            if (!names.contains(member)) {
                names.add(member);
            }
        }
        GroupInfo group = new GroupInfo(++lastGroupId, name, owner, names);
        groups.put(group.getGroupID(), group);
        return group;
    }

    public static synchronized GroupInfo group(long groupId) {
        return groups.get(groupId);
    }

    public static synchronized List<Long> groupIds(String userName) {
        List<Long> ids = new ArrayList<>();
        for (GroupInfo group : groups.values()) {
            if (group.isMember(userName)) {
                ids.add(group.getGroupID());
            }
        }
        return ids;
    }

    /** The owner's conversation with a user or group (targetId is the group id), made when asked. */
    public static synchronized Conversation conversation(String owner, ConversationType type, String targetId, boolean create) {
        List<Conversation> list = conversations.get(owner);
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(owner, list);
        }
        for (Conversation conv : list) {
            if (conv.getType() == type && conv.getTargetId().equals(targetId)) {
                return conv;
            }
        }
        if (!create) {
            return null;
        }
        Conversation conv = new Conversation(owner, type, targetId, appKey);
        list.add(conv);
        return conv;
    }

    /** The owner's conversations, the one with the newest message first. */
    public static synchronized List<Conversation> conversations(String owner) {
        List<Conversation> list = conversations.containsKey(owner) ? new ArrayList<>(conversations.get(owner)) : new ArrayList<Conversation>();
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getLastMsgDate(), a.getLastMsgDate());
            }
        });
        return list;
    }

    /**
     * Delivers a message of its sender's conversation to the other side. False when the other user
     * has no account, or the sender is no member of the group.
     */
    public static boolean send(Message message) {
        Conversation from = message.getConversation();
        String sender = from.getOwner();
        Map<Session, Message> told = new HashMap<>();
        synchronized (ImServer.class) {
            List<String> receivers;
            String target;
            if (from.getType() == ConversationType.single) {
                if (account(from.getTargetId()) == null) {
                    return false;
                }
                receivers = Collections.singletonList(from.getTargetId());
                target = sender;
            } else {
                GroupInfo group = groups.get(Long.parseLong(from.getTargetId()));
                if (group == null || !group.isMember(sender)) {
                    return false;
                }
                receivers = group.getMemberNames();
                target = from.getTargetId();
            }
            for (String receiver : receivers) {
                if (receiver.equals(sender) && from.getType() == ConversationType.group) {
                    continue;
                }
                Conversation conv = conversation(receiver, from.getType(), target, true);
                Message copy = conv.add(message.getFromUser(), message.getContent(), MessageDirect.receive);
                Session session = sessions.get(receiver);
                if (session != null) {
                    told.put(session, copy);
                }
            }
            message.setSent();
        }
        for (Map.Entry<Session, Message> entry : told.entrySet()) {
            entry.getKey().received(entry.getValue());
        }
        return true;
    }
}

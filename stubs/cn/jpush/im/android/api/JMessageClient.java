package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jpush.im.android.api.callback.GetGroupIDListCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;
import cn.jpush.im.server.ImServer;

/**
 * Stand-in for the JMessage IM SDK's client (cn.jpush.im, not served): this device's account on
 * the in-memory IM service (cn.jpush.im.server.ImServer). Callbacks and events come on the main
 * thread; an event receiver gets them through its public onEvent / onEventMainThread methods
 * that take the event's type.
 */
public class JMessageClient {
    private static final int FAILED = 1;

    private static volatile String myName;
    private static final List<Object> receivers = new CopyOnWriteArrayList<>();

    /** This device's session with the service. */
    private static final ImServer.Session session = new ImServer.Session() {
        @Override
        public void received(Message message) {
            postEvent(new MessageEvent(message));
        }

        @Override
        public void signedInElsewhere(String userName) {
            UserInfo info = ImServer.profile(userName);
            if (userName.equals(myName)) {
                myName = null;
                postEvent(new LoginStateChangeEvent(info, LoginStateChangeEvent.Reason.user_logout));
            }
        }
    };

    private JMessageClient() {
    }

    /** The service names the app by its package. */
    public static void init(Context context) {
        ImServer.setAppKey(context.getPackageName());
    }

    public static void login(String userName, String password, final BasicCallback callback) {
        final boolean ok = ImServer.signIn(userName, password, session);
        if (ok) {
            if (myName != null && !myName.equals(userName)) {
                ImServer.signOut(myName, session);
            }
            myName = userName;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.gotResult(ok ? 0 : FAILED, ok ? "ok" : "invalid user name or password");
                }
            }
        });
    }

    public static void logout() {
        String name = myName;
        if (name != null) {
            ImServer.signOut(name, session);
            myName = null;
        }
    }

    /** The signed-in user's profile, or null when no one is signed in. */
    public static UserInfo getMyInfo() {
        return ImServer.profile(myName);
    }

    public static String getMyUserName() {
        return myName;
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        answer(callback, myName != null && ImServer.updateProfile(myName, field, info));
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        answer(callback, myName != null && ImServer.setAvatar(myName, avatar));
    }

    public static void getUserInfo(String userName, final GetUserInfoCallback callback) {
        final UserInfo info = myName == null ? null : ImServer.profile(userName);
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(info != null ? 0 : FAILED, info != null ? "ok" : "no such user", info);
            }
        });
    }

    /** The signed-in user's conversations, newest first; null when signed out. */
    public static List<Conversation> getConversationList() {
        String me = myName;
        return me == null ? null : ImServer.conversations(me);
    }

    /**
     * appKey is ignored in this stub, so only users of the same app are found; the SDK uses it to
     * reach a user registered under another app key.
     */
    public static Conversation getSingleConversation(String userName, String appKey) {
        String me = myName;
        return me == null ? null : ImServer.conversation(me, ConversationType.single, userName, false);
    }

    public static Conversation getGroupConversation(long groupId) {
        String me = myName;
        return me == null ? null : ImServer.conversation(me, ConversationType.group, String.valueOf(groupId), false);
    }

    public static void getGroupIDList(final GetGroupIDListCallback callback) {
        final String me = myName;
        final List<Long> ids = me == null ? null : ImServer.groupIds(me);
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(ids != null ? 0 : FAILED, ids != null ? "ok" : "not signed in", ids);
            }
        });
    }

    public static void getGroupInfo(long groupId, final GetGroupInfoCallback callback) {
        final GroupInfo group = myName == null ? null : ImServer.group(groupId);
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(group != null ? 0 : FAILED, group != null ? "ok" : "no such group", group);
            }
        });
    }

    /** Delivers a message of the signed-in user's conversation; Message.isSent tells the outcome. */
    public static void sendMessage(Message message) {
        if (myName != null && myName.equals(message.getConversation().getOwner())) {
            ImServer.send(message);
        }
    }

    /**
     * Ignores options in this stub and sends as the plain overload does; the SDK applies the
     * sending options, such as keeping the message for offline users or showing a notification.
     */
    public static void sendMessage(Message message, MessageSendingOptions options) {
        sendMessage(message);
    }

    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    private static void answer(final BasicCallback callback, final boolean ok) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.gotResult(ok ? 0 : FAILED, ok ? "ok" : "failed");
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void postEvent(final Object event) {
        post(new Runnable() {
            @Override
            public void run() {
                for (Object receiver : receivers) {
                    for (Method method : receiver.getClass().getMethods()) {
                        Class<?>[] types = method.getParameterTypes();
                        // Both onEvent and onEventMainThread run on the main thread in this stub;
                        // the SDK delivers onEvent on a background thread and only
                        // onEventMainThread on the main thread.
                        if ((method.getName().equals("onEvent") || method.getName().equals("onEventMainThread"))
                                && types.length == 1 && types[0].isInstance(event)) {
                            try {
                                method.invoke(receiver, event);
                            } catch (Exception e) {
                                Log.e("JMessageClient", "event receiver failed", e);
                            }
                        }
                    }
                }
            }
        });
    }
}

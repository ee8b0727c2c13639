/*
 * Exercises ChatLauncher.startChat against ImServer. Without an IM login it only shows a toast.
 * With one, it creates a single conversation, makes that conversation appear in an already shown
 * conversation list, and opens the chat screen, whose send reaches the other account. Accounts are
 * registered through ImAccounts under names prefixed "cl_".
 */
package com.dalvaro.memoryrace.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.main.tab.ConversationTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.server.ImServer;
import gameserver.ImAccounts;
import jiguang.chat.activity.ChatActivity;

@RunWith(RobolectricTestRunner.class)
public class ChatLauncherTest {

    @Test
    public void withoutImLoginOnlyToasts() {
        // Logging out first means a login left over from another test cannot make startChat go
        // ahead.
        JMessageClient.logout();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ChatLauncher.startChat(activity, "cl_nobody", "Nobody");

        // No activity is started, so the user stays on the current screen.
        assertEquals(activity.getString(R.string.no_login_im_tips), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void makesTheConversationListsItAndOpensTheChatThatSends() {
        ImAccounts.register("cl_me", "pw", "Me");
        ImAccounts.register("cl_friend", "pw", "Friend");
        // The callback is null. Idling the main looper runs whatever the login posted before the
        // list is created.
        IMManager.getInstance().login("cl_me", "pw", null);
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its list view can be found right away.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ConversationTabFragment()).commitNow();
        ListView list = activity.findViewById(R.id.conv_list_view);
        assertEquals(0, list.getAdapter().getCount());

        ChatLauncher.startChat(activity, "cl_friend", "Friend Nick");

        // The count is read without idling, so the shown list must already hold the new
        // conversation when startChat returns.
        assertEquals(1, list.getAdapter().getCount());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // Building ChatActivity with the captured intent carries the nickname passed to startChat
        // through to the title.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("Friend Nick", ((TextView) chat.findViewById(R.id.jchat_title)).getText().toString());

        ((TextView) chat.findViewById(R.id.et_chat)).setText("see you at the race");
        // Sends the typed text. One message then appears in the chat list, and the friend's side
        // receives it.
        chat.findViewById(R.id.btn_send).performClick();

        ListView messages = chat.findViewById(R.id.lv_chat);
        assertEquals(1, messages.getAdapter().getCount());
        // Reads the conversation from the friend's side, where the message must arrive counted as
        // unread.
        Conversation friends = ImServer.conversation("cl_friend", ConversationType.single, "cl_me", false);
        assertEquals(1, friends.getUnReadMsgCnt());
        assertEquals("see you at the race", ((TextContent) friends.getLatestMessage().getContent()).getText());
    }
}

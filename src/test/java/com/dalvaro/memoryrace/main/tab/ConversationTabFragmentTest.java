/*
 * Two messages are sent from one account to another through ImServer before the receiver logs in.
 * The test then opens the main screen's messages tab and checks the single conversation row: the
 * sender's nickname as title, the latest text as content, and two unread. Tapping the row must
 * start the chat with the sender's user name as the targetId extra.
 */
package com.dalvaro.memoryrace.main.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.im.IMManager;
import com.dalvaro.memoryrace.main.activity.MainActivity;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.server.ImServer;
import gameserver.ImAccounts;
import jiguang.chat.activity.ChatActivity;

@RunWith(RobolectricTestRunner.class)
public class ConversationTabFragmentTest {

    @Test
    public void messagesTabListsConversationsWithLastMessageAndUnreadCountAndTapOpensTheChat() {
        ImAccounts.register("ct_me", "pw", "Me");
        ImAccounts.register("ct_anna", "pw", "Anna");
        // Both sends come from ct_anna's side with ct_me as target, so they land in one
        // conversation. The receiver therefore sees one row with an unread count of two.
        ImServer.send(ImServer.conversation("ct_anna", ConversationType.single, "ct_me", true)
                .createSendMessage(new TextContent("100 digits in 5 min?")));
        ImServer.send(ImServer.conversation("ct_anna", ConversationType.single, "ct_me", true)
                .createSendMessage(new TextContent("rematch tonight")));
        UserInfo user = new UserInfo();
        user.setUserName("ct_me");
        // The stored app user lets the main screen launch; the IM login below is a separate step.
        UserManager.getInstance().saveUserInfo(user);
        IMManager.getInstance().login("ct_me", "pw", null);
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.main_indicator);
        // The second indicator child is expected to be the messages tab; idling lets its page
        // attach and load the list.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = main.findViewById(R.id.conv_list_view);
        assertEquals(1, list.getAdapter().getCount());
        // Passing a null convertView builds a fresh row, so its texts can be read without laying
        // out the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Anna", ((TextView) row.findViewById(R.id.jchat_conv_title)).getText().toString());
        assertEquals("rematch tonight", ((TextView) row.findViewById(R.id.jchat_conv_content)).getText().toString());
        // The unread count is shown as text, and here matches the two messages sent above.
        assertEquals("2", ((TextView) row.findViewById(R.id.jchat_conv_unread)).getText().toString());

        // Position 0 with id 0 is the only row; the click must start the chat for that
        // conversation.
        list.performItemClick(row, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ct_anna", intent.getStringExtra("targetId"));
    }
}

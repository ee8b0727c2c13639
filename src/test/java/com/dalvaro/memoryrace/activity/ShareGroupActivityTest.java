package com.dalvaro.memoryrace.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.server.ImServer;
import gameserver.ImAccounts;

@RunWith(RobolectricTestRunner.class)
public class ShareGroupActivityTest {

    @Test
    public void raceCardGoesIntoTheChosenGroupAndOpensTheRace() {
        Application app = RuntimeEnvironment.getApplication();
        ImAccounts.register("sg_me", "pw", "Me");
        ImAccounts.register("sg_friend", "pw", "Friend");
        GroupInfo group = ImServer.createGroup("sg_friend", "Memory club", "sg_me");
        JMessageClient.login("sg_me", "pw", null);

        Intent share = new Intent(app, ShareGroupActivity.class)
                .putExtra("shareTitle", "Pi 100").putExtra("shareDesc", "how I did it")
                .putExtra("shareLink", "https://www.appserver.example/").putExtra("CustomContentType", 2)
                .putExtra("actionActivity", "com.dalvaro.memoryrace.memory.activity.MemoryGameExecDetailActivity")
                .putExtra("GameExecID", "42").putExtra("raceTotalTime", "300").putExtra("shareType", 16);
        ShareGroupActivity groups = Robolectric.buildActivity(ShareGroupActivity.class, share).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = groups.findViewById(R.id.group_list_view);
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();

        Intent next = shadowOf(groups).getNextStartedActivity();
        assertEquals(ShareChatActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(groups.isFinishing());
        ShareChatActivity chat = Robolectric.buildActivity(ShareChatActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ListView messages = chat.findViewById(R.id.lv_chat);
        assertEquals(1, messages.getAdapter().getCount());
        View row = messages.getAdapter().getView(0, null, messages);
        TextView title = row.findViewById(R.id.share_card_title);
        assertEquals("Pi 100", title.getText().toString());
        assertTrue(((TextView) chat.findViewById(R.id.jchat_title)).getText().toString().startsWith("Memory club"));

        Conversation friends = ImServer.conversation("sg_friend", ConversationType.group, String.valueOf(group.getGroupID()), false);
        assertEquals(1, friends.getUnReadMsgCnt());
        assertEquals("42", ((CustomContent) friends.getLatestMessage().getContent()).getStringValue("GameExecID"));

        ((View) title.getParent()).performClick();
        Intent race = shadowOf(chat).getNextStartedActivity();
        assertEquals("com.dalvaro.memoryrace.memory.activity.MemoryGameExecDetailActivity", race.getComponent().getClassName());
        assertEquals("42", race.getStringExtra("GameExecID"));
        assertEquals(300L, race.getLongExtra("raceTotalTime", 0));
    }
}

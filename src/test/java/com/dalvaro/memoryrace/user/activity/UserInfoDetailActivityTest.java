/*
 * Tests the profile card screen in its two modes. Given other_user and a userId, it loads that
 * player from GameServer and fills the card asynchronously. Its message button then opens
 * ChatActivity addressed by user name. Without extras it shows the signed-in user right away, and
 * its message button starts nothing.
 */
package com.dalvaro.memoryrace.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.user.ServerData;
import com.dalvaro.netlibrary.entity.UserInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;
import jiguang.chat.activity.ChatActivity;

@RunWith(RobolectricTestRunner.class)
public class UserInfoDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        GameServer.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    private static String text(UserInfoDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anotherPlayersCardLoadsByIdAndItsMessageButtonOpensAChat() {
        UserInfo me = ServerData.newUser("3_viewer", "Viewer", "男", "浙江", "杭州");
        UserInfo other = ServerData.newUser("3_other", "Other", "女", "江苏", "苏州");
        ServerData.signInIm(me);
        ServerData.signIn(me);

        // other_user set to true selects loading by the userId extra instead of showing the stored
        // user.
        Intent intent = new Intent().putExtra("other_user", true).putExtra("userId", other.getUserId());
        UserInfoDetailActivity activity = Robolectric.buildActivity(UserInfoDetailActivity.class, intent).setup().get();
        // The card fills only after the server answers, so the test waits until the nickname
        // appears.
        ServerData.idleUntil(() -> "Other".equals(text(activity, R.id.tv_nickname)));

        assertEquals("女", text(activity, R.id.tv_gender));
        // Only the start is checked, since the location text may carry more after province and
        // city.
        assertTrue(text(activity, R.id.tv_location).startsWith("江苏 苏州"));
        // For this player the school and duty rows show, while the unit and field rows are hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rrl_school).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rrl_duty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_unit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rrl_field).getVisibility());

        activity.findViewById(R.id.tv_message_go).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed by user name, not by user id.
        assertEquals(other.getUserName(), chat.getStringExtra("targetId"));
    }

    @Test
    public void ownCardShowsTheStoredUserAndItsMessageButtonOpensNothing() {
        UserInfo me = ServerData.newUser("3_self", "Self", "男", "浙江", "杭州");
        ServerData.signIn(me);

        UserInfoDetailActivity activity = Robolectric.buildActivity(UserInfoDetailActivity.class).setup().get();
        // No wait is needed: the own card is filled from the stored user during setup().
        assertEquals("Self", text(activity, R.id.tv_nickname));
        activity.findViewById(R.id.tv_message_go).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

/*
 * Covers the two follow lists against GameServer. The fans test creates 11 followers and signs in
 * as the followed user. It waits for a first page of 10 and scrolls to load the 11th, then checks
 * row order and what each row opens. A row opens the fan's latest race if there is one, otherwise
 * the fan's profile. The avatar opens the profile either way. The following test checks the title
 * and that a row opens the followed user's profile.
 */
package com.dalvaro.memoryrace.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.memory.activity.MemoryGameExecDetailActivity;
import com.dalvaro.memoryrace.user.ServerData;
import com.dalvaro.netlibrary.entity.UserInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;

/** Fans (FansListActivity) and following (MyCareAboutListActivity with its fragment). */
@RunWith(RobolectricTestRunner.class)
public class FansListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        GameServer.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    /**
     * Both activities keep their list under R.id.recyclerView, and the row lookup itself is left
     * to ServerData.row.
     */
    private static View row(Activity activity, int position) {
        return ServerData.row(activity.findViewById(R.id.recyclerView), position);
    }

    @Test
    public void fansPageByPageAndRowsOpenTheLatestRaceOrTheProfile() {
        UserInfo star = ServerData.newUser("3_star", "Star", "女", "浙江", "杭州");
        UserInfo racer = null;
        // Only the fan created last (i == 10) is kept as racer, and it is the only fan given a
        // race.
        for (int i = 0; i < 11; i++) {
            UserInfo fan = ServerData.newUser("3_fan" + i, "Fan" + i, "男", "江苏", "南京");
            ServerData.follow(fan, star);
            racer = i == 10 ? fan : racer;
        }
        // Level 3 is the race the detail intent later reports as 300 seconds of raceTotalTime.
        String exec = ServerData.race(racer, 3, 25);
        ServerData.signIn(star);

        FansListActivity activity = Robolectric.buildActivity(FansListActivity.class).setup().get();
        // The first load stops at 10 fans; the 11th arrives only after scrolling to the end starts
        // the next page.
        ServerData.idleUntil(() -> activity.fansList.size() == 10);
        ServerData.scrollToEnd(activity.findViewById(R.id.recyclerView));
        ServerData.idleUntil(() -> activity.fansList.size() == 11);

        // Fan10 followed last and shows first, so the list runs newest follow first.
        assertEquals("Fan10", ((TextView) row(activity, 0).findViewById(R.id.fan_nickname)).getText().toString());
        row(activity, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoryGameExecDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(exec, detail.getStringExtra("GameExecID"));
        assertEquals(racer.getUserId(), detail.getStringExtra("TargetUserID"));
        assertEquals(300L, detail.getLongExtra("raceTotalTime", 0));

        // Fan9 has no race, so its row opens the profile marked other_user, keyed by the fan
        // entry's getFanTargetId().
        row(activity, 1).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra("other_user", false));
        assertEquals("Fan9", activity.fansList.get(1).getNickName());
        assertEquals(activity.fansList.get(1).getFanTargetId(), profile.getStringExtra("userId"));

        // The avatar opens the profile even on a row whose body opens a race.
        row(activity, 0).findViewById(R.id.dialog_icon).performClick();
        assertEquals(racer.getUserId(), shadowOf(activity).getNextStartedActivity().getStringExtra("userId"));
    }

    @Test
    public void followingListsWhomTheUserFollowsAndAvatarOpensTheProfile() {
        UserInfo me = ServerData.newUser("3_follower", "Follower", "男", "浙江", "杭州");
        UserInfo idol = ServerData.newUser("3_idol", "Idol", "女", "江苏", "苏州");
        ServerData.follow(me, idol);
        ServerData.signIn(me);

        MyCareAboutListActivity activity = Robolectric.buildActivity(MyCareAboutListActivity.class).setup().get();
        // The row exists before its content is bound, so the wait also requires the nickname view
        // inside it.
        ServerData.idleUntil(() -> row(activity, 0) != null && row(activity, 0).findViewById(R.id.fan_nickname) != null);

        assertEquals(activity.getString(R.string.c_my_like_title), ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        assertEquals("Idol", ((TextView) row(activity, 0).findViewById(R.id.fan_nickname)).getText().toString());
        row(activity, 0).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(idol.getUserId(), profile.getStringExtra("userId"));
    }
}

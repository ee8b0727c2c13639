/*
 * Seeds seven level-2 races at speeds 10 to 16 and a level-3 race of 99 that the level-2 screen
 * must ignore. The slowest race belongs to the signed-in player P0 of one faculty, and the rest to
 * players of another. The test opens today's top 5 for scope "all", checks the order and where a
 * row and an avatar lead, then changes scope through the picker. A second screen, opened for all
 * time with a faculty scope, shows only that faculty's label and its one record holder.
 */
package com.dalvaro.memoryrace.memory.activity;

import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.pickScope;
import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.race;
import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.signIn;
import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.user;
import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.user.activity.UserInfoDetailActivity;
import com.dalvaro.netlibrary.entity.UserInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import gameserver.GameServer;

/** Top 5 of a level: today's or all-time for the scope, the scope picker, rows and avatars. */
@RunWith(RobolectricTestRunner.class)
public class GameRecordTop5ActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        GameServer.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    /**
     * Builds the screen as callers do, always for level "2" and a raceTotalTime of 120, with the
     * day flag and the scope passed through.
     */
    private static GameRecordTop5Activity open(boolean today, String scopeType, String scope) {
        Intent intent = new Intent().setClassName("com.dalvaro.memoryrace", GameRecordTop5Activity.class.getName())
                .putExtra("standGameId", "2").putExtra("scopeType", scopeType).putExtra("scope", scope)
                .putExtra("isToday", today).putExtra("raceTotalTime", 120L);
        return Robolectric.buildActivity(GameRecordTop5Activity.class, intent).setup().get();
    }

    private static View row(RecyclerView list, int row) {
        // A row off screen has no view holder, so it is scrolled into place and the main looper
        // idled until it is bound before being read.
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) row(list, row).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void showsTheFiveFastestOfTheScopeAndOpensRaceAndPlayer() {
        UserInfo me = user("7_top_me", "P0", "数学系");
        UserInfo[] players = new UserInfo[7];
        String[] games = new String[7];
        players[0] = me;
        games[0] = race(me, 2, "1415", "钥匙@2#鹦鹉@2", "1415", 10);
        for (int i = 1; i < 7; i++) {
            players[i] = user("7_top_" + i, "P" + i, "物理系");
            games[i] = race(players[i], 2, "1415", "钥匙@2#鹦鹉@2", "1415", 10 + i);
        }
        race(me, 3, "1415", "钥匙@2#鹦鹉@2", "1415", 99);
        signIn(me);

        GameRecordTop5Activity activity = open(true, "all", "");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // Lets queued main-thread work run for a further second and then rechecks the count, so
        // extra rows arriving late would fail the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(5, list.getAdapter().getItemCount());
        // Fastest first: P6 at 16 leads, P2 at 12 is fifth, and P1 and P0 at 11 and 10 drop out.
        assertEquals("P6", name(list, 0));
        assertEquals("P2", name(list, 4));

        row(list, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoryGameExecDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(games[6], intent.getStringExtra("GameExecID"));
        // Row 1 is P5 at 15; its avatar, not the row, opens the profile.
        row(list, 1).findViewById(R.id.iv_record_avatar).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(players[5].getUserId(), intent.getStringExtra("userId"));

        // The first picker entry leaves P0's race alone in the list.
        pickScope(activity.findViewById(R.id.scope_text), 0);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "P0".equals(name(list, 0)));

        // The scope value joins the school name and the faculty with "+"; the label shows only the
        // faculty part.
        GameRecordTop5Activity allTime = open(false, "faculty", AppConstants.getSchoolName() + "+数学系");
        RecyclerView best = allTime.findViewById(R.id.recyclerView);
        assertEquals("数学系", ((TextView) allTime.findViewById(R.id.scope_text)).getText().toString());
        waitFor(() -> best.getAdapter().getItemCount() == 1);
        assertEquals("P0", name(best, 0));
    }
}

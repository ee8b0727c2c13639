/*
 * Seeds level-1 races for three players across two faculties plus one level-2 race, signs in as
 * the first player, then opens the one-level records screen for standGameId "1" and reads its
 * rows. Each row is checked for holder name, scope label and speed. The second row's body and its
 * avatar are then clicked to see which screen each starts. All seeding and the screen's own
 * requests go to the GameServer that the class starts once and stops after its last test.
 */
package com.dalvaro.memoryrace.memory.activity;

import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.race;
import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.signIn;
import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.user;
import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.user.activity.UserInfoDetailActivity;
import com.dalvaro.netlibrary.entity.UserInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;

/** One level's records: the player's related records with their holders, labelled and ordered by scope. */
@RunWith(RobolectricTestRunner.class)
public class GameRecordOneTypeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        GameServer.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    private static String text(View row, int id) {
        // Reads a child view's text; the cast fails if the id in the row is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void relatedRecordsCarryTheirHoldersByScopeAndOpenRaceAndPlayer() {
        UserInfo me = user("7_one_me", "Me", "数学系");
        UserInfo mate = user("7_one_mate", "Mate", "数学系");
        UserInfo far = user("7_one_far", "Far", "物理系");
        race(me, 1, "1415", "钥匙@2#鹦鹉@2", "1415", 20);
        String mateGame = race(mate, 1, "1415", "钥匙@2#鹦鹉@2", "1415", 30);
        race(far, 1, "1415", "钥匙@2#鹦鹉@2", "1415", 40);
        // Far's faster level-2 race must not show, since the screen was asked for level "1".
        race(far, 2, "1415", "钥匙@2#鹦鹉@2", "1415", 90);
        signIn(me);

        Intent intent = new Intent().setClassName("com.dalvaro.memoryrace", GameRecordOneTypeActivity.class.getName())
                .putExtra("standGameId", "1").putExtra("raceTotalTime", 60L);
        GameRecordOneTypeActivity activity = Robolectric.buildActivity(GameRecordOneTypeActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows are read through bound view holders, which are null until laid out, so the wait
        // covers both the count and the fourth holder.
        waitFor(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(3) != null);

        // Rows come in scope order, and the last argument of race() is the speed shown; Far's 40
        // is both the all-server and the championship record, so Far holds two rows.
        String[][] expected = {{"Me", "个人记录", "20/分钟"}, {"Mate", "院系记录", "30/分钟"},
                {"Far", "全服记录", "40/分钟"}, {"Far", "世锦赛记录", "40/分钟"}};
        for (int i = 0; i < expected.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(expected[i][0], text(row, R.id.tv_rank_name));
            assertEquals(expected[i][1], text(row, R.id.tv_area));
            assertEquals(expected[i][2], text(row, R.id.tv_rank_speed));
        }

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // getNextStartedActivity takes the oldest queued start, so each check sees only the click
        // just made.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoryGameExecDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(mateGame, detail.getStringExtra("GameExecID"));
        // The avatar inside the same row opens the holder's profile rather than the race.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_rank_avatar).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(mate.getUserId(), profile.getStringExtra("userId"));
    }
}

/*
 * Seeds level-1 races for a player in each of two faculties and a level-3 race for one of them,
 * signs in as the other, and opens the hero list. The list holds a row for every entry of
 * AppConstants.levelNames, and row i stands for level i+1. Row 0 shows a hero at once, while row 2
 * stays empty until a wider scope is picked. Clicks then check where a hero row, an empty row, a
 * row's menu, the header buttons and the search bar lead, each start popped in turn through
 * next().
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
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.user.activity.SearchUserActivity;
import com.dalvaro.netlibrary.entity.UserInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gameserver.GameServer;

/** Heroes: a row per level with today's hero for the scope, and where its buttons and menu lead. */
@RunWith(RobolectricTestRunner.class)
public class HeroListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        GameServer.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    /**
     * Scrolls the wanted row into view and waits until it is bound, since an unbound row returns
     * no view holder.
     */
    private static View row(RecyclerView list, int level) {
        list.scrollToPosition(level);
        waitFor(() -> list.findViewHolderForAdapterPosition(level) != null);
        return list.findViewHolderForAdapterPosition(level).itemView;
    }

    private static String hero(RecyclerView list, int level) {
        View row = row(list, level);
        // A row with no hero hides rl_content; that case reads as "" instead of whatever is left
        // in the name view.
        return row.findViewById(R.id.rl_content).getVisibility() == View.VISIBLE
                ? ((TextView) row.findViewById(R.id.tv_hero_name)).getText().toString() : "";
    }

    /**
     * Pops the oldest started intent, asserts its screen and hands it back for extra checks.
     */
    private static Intent next(HeroListActivity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void rowsShowTodaysHeroesOfTheScopeAndLeadToTheirScreens() {
        UserInfo me = user("7_hero_me", "Me", "数学系");
        UserInfo far = user("7_hero_far", "Far", "物理系");
        race(me, 1, "1415", "钥匙@2#鹦鹉@2", "1415", 30);
        String farGame = race(far, 1, "9265", "球儿@2#六五@2", "9265", 45);
        race(far, 3, "3589", "扇子@2#白酒@2", "3589", 20);
        signIn(me);

        HeroListActivity activity = Robolectric.buildActivity(HeroListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(AppConstants.levelNames.length, list.getAdapter().getItemCount());
        waitFor(() -> "Me".equals(hero(list, 0)));
        // In the initial scope Far's level-3 race gives row 2 no hero.
        assertEquals("", hero(list, 2));

        pickScope(activity.findViewById(R.id.scope_text), 2);
        // After the third scope entry is picked, Far leads level 1 with 45 against 30 and also
        // holds level 3.
        waitFor(() -> "Far".equals(hero(list, 0)) && "Far".equals(hero(list, 2)));

        row(list, 0).performClick();
        assertEquals(farGame, next(activity, MemoryGameExecDetailActivity.class).getStringExtra("GameExecID"));
        // Row 1 has no hero, so its click starts a race at that level instead, with that level's
        // entry in AppConstants.timeLimits as the time.
        row(list, 1).performClick();
        assertEquals(AppConstants.timeLimits[1], next(activity, SelectRaceTpyeActivity.class).getLongExtra("raceTotalTime", 0));

        row(list, 2).findViewById(R.id.tv_action).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.menu_list);
        // Picks the second menu entry, which opens that level's all-time top 5 for scope "all".
        items.performItemClick(items.getChildAt(1), 1, 1);
        Intent top5 = next(activity, GameRecordTop5Activity.class);
        assertEquals("3", top5.getStringExtra("standGameId"));
        assertEquals(false, top5.getBooleanExtra("isToday", true));
        assertEquals("all", top5.getStringExtra("scopeType"));

        activity.findViewById(R.id.hero_today_top5).performClick();
        assertEquals(true, next(activity, GameRecordTop5Activity.class).getBooleanExtra("isToday", false));
        activity.findViewById(R.id.hero_history_top5).performClick();
        assertEquals(false, next(activity, GameRecordTop5Activity.class).getBooleanExtra("isToday", true));
        activity.findViewById(R.id.hero_one_type_records).performClick();
        // The one-type records button opens the first level, standGameId "1".
        assertEquals("1", next(activity, GameRecordOneTypeActivity.class).getStringExtra("standGameId"));
        activity.findViewById(R.id.hero_search).performClick();
        next(activity, SearchUserActivity.class);
        // The search bar leads to the same user search as the search button.
        activity.findViewById(R.id.search_bar).performClick();
        next(activity, SearchUserActivity.class);
    }
}

/*
 * Exercises the home tab against a local game server started once for the class. Each test seeds
 * players and races through RecordsSeed, signs one player in and builds MainActivity. It then
 * polls with waitFor until the best and hot lists fill, since they load asynchronously. Scope
 * changes, pull to refresh and row clicks are checked by their effect on item counts, row names
 * and the next started Intent.
 */
package com.dalvaro.memoryrace.memory.fragment;

import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.pickScope;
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

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.main.activity.MainActivity;
import com.dalvaro.memoryrace.memory.activity.HeroListActivity;
import com.dalvaro.memoryrace.memory.activity.MemoryGameExecDetailActivity;
import com.dalvaro.memoryrace.memory.activity.SelectRaceTpyeActivity;
import com.dalvaro.memoryrace.user.activity.EditUserInfoDetailActivity;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gameserver.GameServer;

/** The home tab: scope label and picker, today's best and hot races, refresh, rows, empty view, heroes. */
@RunWith(RobolectricTestRunner.class)
public class ScopeFilterFragmentTest {

    /**
     * Started once for the whole class rather than per test, and stopped after the last test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        GameServer.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    private static RecyclerView list(MainActivity activity, int container) {
        // Both lists use the id recyclerView, so the container id decides which one is found.
        return activity.findViewById(container).findViewById(R.id.recyclerView);
    }

    @Test
    public void scopePickerSetsWhatBothListsLoadAndRowsOpenTheirScreens() {
        UserInfo me = user("7_home_me", "Me", "数学系");
        UserInfo other = user("7_home_other", "Other", "物理系");
        race(me, 2, "1415", "钥匙@2#鹦鹉@2", "1415", 30);
        // The second player's game id is kept to match against the detail Intent later.
        String otherGame = race(other, 2, "9265", "球儿@2#六五@2", "9265", 40);
        signIn(me);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView best = list(activity, R.id.history_container);
        RecyclerView hot = list(activity, R.id.rank_container);
        // Under the default scope each list holds one row, so the other faculty's race is filtered
        // out.
        waitFor(() -> best.getAdapter() != null && best.getAdapter().getItemCount() == 1
                && hot.getAdapter() != null && hot.getAdapter().getItemCount() == 1);
        assertEquals("数学系", ((TextView) activity.findViewById(R.id.text_scope)).getText().toString());

        // Option 2 of the scope picker widens the scope so both players' races load into both
        // lists.
        pickScope(activity.findViewById(R.id.text_scope), 2);
        waitFor(() -> best.getAdapter().getItemCount() == 2 && hot.getAdapter().getItemCount() == 2);
        assertEquals("Other", ((TextView) best.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText());

        // pull to refresh brings a race saved meanwhile
        race(me, 2, "3589", "扇子@2#白酒@2", "3589", 50);
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        // After the refresh the hot list gains the new race (3 rows) while best stays at 2 with Me
        // first, so best keeps one row per player.
        waitFor(() -> hot.getAdapter().getItemCount() == 3 && best.findViewHolderForAdapterPosition(0) != null
                && "Me".contentEquals(((TextView) best.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText()));
        assertEquals(2, best.getAdapter().getItemCount());

        // After the refresh row 1 is Other's, so the detail Intent must carry otherGame as its
        // GameExecID.
        best.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MemoryGameExecDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(otherGame, detail.getStringExtra("GameExecID"));
        assertEquals(AppConstants.timeLimits[1], detail.getLongExtra("raceTotalTime", 0));

        hot.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(MemoryGameExecDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.text_hero).performClick();
        assertEquals(HeroListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Option 3 of the picker starts the profile editor instead of changing the scope.
        pickScope(activity.findViewById(R.id.text_scope), 3);
        assertEquals(EditUserInfoDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPlayerWithoutFacultySeesTheWholeCountry() {
        race(user("7_home_faculty", "Faculty", "生物系"), 2, "1415", "钥匙@2#鹦鹉@2", "1415", 60);
        // The signed-in player has an empty faculty, which the scope label then shows as empty
        // text.
        signIn(user("7_home_blank", "Blank", ""));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView best = list(activity, R.id.history_container);
        waitFor(() -> best.getAdapter() != null && best.findViewHolderForAdapterPosition(0) != null);
        assertEquals("", ((TextView) activity.findViewById(R.id.text_scope)).getText().toString());
        // A race from another faculty comes first, so no faculty filter applies for this player.
        assertEquals("Faculty", ((TextView) best.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText());
    }

    @Test
    public void emptyViewOpensTheRacePicker() {
        signIn(user("7_home_new", "New", "化学系"));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View empty = activity.findViewById(R.id.text_create_game);
        // A new player with no races gets the empty view, polled until visible because the lists
        // load asynchronously.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        empty.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectRaceTpyeActivity.class.getName(), intent.getComponent().getClassName());
        // The empty view starts the race picker with the time limit at index 1.
        assertEquals(AppConstants.timeLimits[1], intent.getLongExtra("raceTotalTime", 0));
    }
}

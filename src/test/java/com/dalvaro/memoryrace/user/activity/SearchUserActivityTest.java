/*
 * Tests user search against GameServer. search() opens the activity, types a keyword and fires the
 * IME search action, the same path a keyboard submit takes. One test creates 12 matching users and
 * checks paging of 10, then 12. A row with a race opens that race, while its avatar opens the
 * profile. The other test checks the errors shown for blank and one-character keywords.
 */
package com.dalvaro.memoryrace.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

@RunWith(RobolectricTestRunner.class)
public class SearchUserActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        GameServer.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    /**
     * Each call builds a fresh activity, so the two activities in the short-keyword test do not
     * share results.
     */
    private static SearchUserActivity search(String keyword) {
        SearchUserActivity activity = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_search_users_by_keyword_input);
        input.setText(keyword);
        // onEditorAction with IME_ACTION_SEARCH starts the search; setText alone does not.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity;
    }

    @Test
    public void keywordSearchesPageByPageAndRowsOpenGameOrProfile() {
        UserInfo me = ServerData.newUser("3_seeker", "Seeker", "男", "浙江", "杭州");
        ServerData.signIn(me);
        UserInfo racer = null;
        // All 12 users carry "memo", so all match the keyword; only the first is kept as racer.
        for (int i = 0; i < 12; i++) {
            UserInfo user = ServerData.newUser("3_memo" + i, "Memo" + i, "女", "江苏", "南京");
            if (i == 0) {
                racer = user;
            }
        }
        String exec = ServerData.race(racer, 2, 30);

        SearchUserActivity activity = search("memo");
        // The first page holds 10 results; scrolling to the end loads the remaining 2.
        ServerData.idleUntil(() -> activity.results.size() == 10);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ServerData.scrollToEnd(list);
        ServerData.idleUntil(() -> activity.results.size() == 12);

        int row = -1;
        // Result order is not fixed by the test, so the racer's position is found by user id. It
        // stays -1 if the racer is absent.
        for (int i = 0; i < activity.results.size(); i++) {
            row = activity.results.get(i).getUserId().equals(racer.getUserId()) ? i : row;
        }
        ServerData.row(list, row).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoryGameExecDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(exec, detail.getStringExtra("GameExecID"));
        // A level-2 race is reported as 120 seconds.
        assertEquals(120L, detail.getLongExtra("raceTotalTime", 0));

        ServerData.row(list, row).findViewById(R.id.dialog_icon).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(racer.getUserId(), profile.getStringExtra("userId"));
    }

    @Test
    public void emptyOrOneCharacterKeywordShowsItsMessageAndSearchesNothing() {
        ServerData.signIn(ServerData.newUser("3_short", "Short", "男", "浙江", "杭州"));
        // The keyword "  " is all spaces and gets please_input_search_keyword, so blanks count as
        // empty. A single "m" gets search_keyword_too_short.
        SearchUserActivity empty = search("  ");
        SearchUserActivity shorter = search("m");

        assertEquals(empty.getString(R.string.please_input_search_keyword),
                ((TextView) empty.findViewById(R.id.et_search_users_by_keyword_input)).getError().toString());
        assertEquals(shorter.getString(R.string.search_keyword_too_short),
                ((TextView) shorter.findViewById(R.id.et_search_users_by_keyword_input)).getError().toString());
        assertEquals(0, shorter.results.size());
        assertNull(shadowOf(shorter).getNextStartedActivity());
    }
}

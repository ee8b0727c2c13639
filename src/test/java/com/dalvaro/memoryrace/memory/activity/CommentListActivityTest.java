/*
 * Runs the comment screen against one GameServer started for the whole class, seeding data through
 * RecordsSeed's user, race and signIn helpers. call wraps each API request that takes a listener
 * and returns its result. waitFor polls until the list reaches an expected size, because loads
 * finish off the main thread. Totals on the server are checked as well as the screen, so an empty
 * input that was sent would show up as an extra comment.
 */
package com.dalvaro.memoryrace.memory.activity;

import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.api;
import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.call;
import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.race;
import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.signIn;
import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.user;
import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.netlibrary.entity.CommentListItem;
import com.dalvaro.netlibrary.entity.UserInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import gameserver.GameServer;

/** A race's comments: pages with load-more, a sent comment on top, an empty one not sent. */
@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {

    /**
     * Started once before all tests and stopped after them, so both tests share one server, and
     * seeded names are unique per test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        GameServer.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    /**
     * Opens the input dialog with the send button, idles so it shows, types the text and confirms.
     * The dialog is returned in case a caller needs it.
     */
    private static Dialog write(CommentListActivity activity, String text) {
        activity.findViewById(R.id.comment_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_editText)).setText(text);
        input.findViewById(R.id.dialog_confirm).performClick();
        return input;
    }

    @Test
    public void pagesLoadMoreAndASentCommentGoesOnTop() {
        UserInfo owner = user("7_cl_owner", "Owner", "数学系");
        String game = race(owner, 2, "1415", "钥匙@2#鹦鹉@2", "1415", 30);
        // Twelve comments are more than one page of ten, so the list has to load a second page.
        for (int i = 1; i <= 12; i++) {
            String text = "comment " + i;
            // The explicit <String> fixes call's result type, since the discarded result gives
            // inference nothing to go on.
            RecordsSeed.<String>call(l -> api().commentGameExec(owner.getUserName(), owner.getPassword(), game, text, l));
        }
        // The list is read by a different user from the race owner.
        signIn(user("7_cl_reader", "Reader", "数学系"));

        // The class name and package make the intent name this activity explicitly; GameExecID
        // selects the seeded race.
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class,
                new Intent().putExtra("GameExecID", game).setClassName("com.dalvaro.memoryrace", CommentListActivity.class.getName()))
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first load shows ten items.
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // Scrolling to the last loaded item triggers load-more, which brings the remaining two (10
        // + 2 = 12).
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // An empty input only toasts. The later total of 13 (12 + 1) confirms that nothing was
        // sent for it.
        write(activity, "");
        assertEquals("输入内容为空", ShadowToast.getTextOfLatestToast());
        write(activity, "well done");
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        // Scrolls back to the top and idles, so a view holder is bound at position 0 before it is
        // read.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("well done", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content)).getText());
        // A page size of 20 on page 1 fetches all 13 comments in one request, with the newest
        // first.
        ArrayList<CommentListItem> saved = call(l -> api().getGameExecComments(game, 20, 1, l));
        assertEquals(13, saved.size());
        assertEquals("well done", saved.get(0).getComment());
    }

    @Test
    public void theCommentInputStaysWhenTheScreenIsRecreated() {
        UserInfo owner = user("7_cl_turner", "Turner", "数学系");
        String game = race(owner, 2, "1415", "钥匙@2#鹦鹉@2", "1415", 30);
        signIn(owner);
        ActivityController<CommentListActivity> screen = Robolectric.buildActivity(CommentListActivity.class,
                new Intent().putExtra("GameExecID", game).setClassName("com.dalvaro.memoryrace", CommentListActivity.class.getName()))
                .setup();
        // Opens the input dialog and idles so it is showing before the screen is recreated.
        screen.get().findViewById(R.id.comment_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation, the latest dialog's edit field must be shown again, meaning the input
        // was restored with the screen.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_editText).isShown());
    }
}

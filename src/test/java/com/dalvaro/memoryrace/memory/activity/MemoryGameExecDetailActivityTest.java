/*
 * Opens a race's detail screen and checks what it shows and does: the owner's card, the recalled
 * digits grouped and coloured item by item, the words, and the switch that hides the digits. It
 * also checks the social actions, confirmed through the server API, and the screens each button
 * starts for a viewer and for the owner. Races are seeded through RecordsSeed against the
 * GameServer started once for the class. The last test stops that server itself and starts it
 * again before leaving.
 */
package com.dalvaro.memoryrace.memory.activity;

import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.api;
import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.call;
import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.race;
import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.signIn;
import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.user;
import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.im.IMManager;
import com.dalvaro.memoryrace.memory.view.ShowEncodeTextView;
import com.dalvaro.memoryrace.user.activity.UserInfoDetailActivity;
import com.dalvaro.netlibrary.entity.ChallengeUserInfo;
import com.dalvaro.netlibrary.entity.CommentListItem;
import com.dalvaro.netlibrary.entity.FansTargetInfo;
import com.dalvaro.netlibrary.entity.GameExecDetail;
import com.dalvaro.netlibrary.entity.UserInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import gameserver.GameServer;
import jiguang.chat.activity.ChatActivity;

/** A race's detail: the owner's card, the race item by item, the social actions and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MemoryGameExecDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        GameServer.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    /** Opens the detail as the list rows do and waits until the owner and the race are shown. */
    private static MemoryGameExecDetailActivity open(UserInfo owner, String game) {
        // Only the ids and the time reach the screen; the owner's profile and the race are fetched
        // by the screen itself.
        Intent intent = new Intent().putExtra("TargetUserID", owner.getUserId()).putExtra("GameExecID", game)
                .putExtra("raceTotalTime", 120L);
        MemoryGameExecDetailActivity activity = Robolectric.buildActivity(MemoryGameExecDetailActivity.class,
                intent.setClassName("com.dalvaro.memoryrace", MemoryGameExecDetailActivity.class.getName())).setup().get();
        TextView content = activity.findViewById(R.id.content_text);
        // An empty content_text means the race has not loaded yet.
        waitFor(() -> content.getText().length() > 0);
        return activity;
    }

    private static int colourAt(TextView view, int index) {
        // Collects the foreground spans over the single character at index and takes the last one
        // returned.
        ForegroundColorSpan[] spans = ((Spanned) view.getText()).getSpans(index, index + 1, ForegroundColorSpan.class);
        return spans[spans.length - 1].getForegroundColor();
    }

    @Test
    public void showsOwnerAndRaceWithRecalledDigitsColouredItemByItem() {
        UserInfo owner = user("7_det_owner", "Owner", "数学系");
        // Group sizes come from the @ counts of the words, 2, 3, 2 and 1, which add up to the
        // eight digits. The recall differs from the number only in its second digit.
        String game = race(owner, 2, "14159265", "钥匙@2#鹦鹉酒@3#河流@2#虎@1", "17159265", 30);
        signIn(user("7_det_viewer", "Viewer", "数学系"));

        MemoryGameExecDetailActivity activity = open(owner, game);

        assertEquals("Owner", ((TextView) activity.findViewById(R.id.nick_name_view)).getText().toString());
        TextView content = activity.findViewById(R.id.content_text);
        // The recall "17159265" is split by those sizes into "17", "159", "26" and "5", each
        // followed by a space.
        assertEquals("17 159 26 5 ", content.getText().toString());
        assertEquals(0xFFF20000, colourAt(content, 1)); // the 7 recalled for a 4
        // Index 0 lies in the first item, selected on open, so it carries the selection colour.
        assertEquals(0xFFF5CC3C, colourAt(content, 0));
        assertEquals("钥匙 - 鹦鹉酒 - 河流 - 虎", ((TextView) activity.findViewById(R.id.encode_str_text)).getText().toString());

        // next moves the selection to the second item: index 3, its first digit, takes the
        // selection colour and index 1 loses it.
        activity.findViewById(R.id.next_button).performClick();
        assertEquals(0xFFF5CC3C, colourAt(content, 3));
        assertEquals(0xFFFFFFFF, colourAt(content, 1));
        ShowEncodeTextView words = activity.findViewById(R.id.encode_view);
        assertEquals(1, words.getSelectIndex());
        activity.findViewById(R.id.prev_button).performClick();
        assertEquals(0, words.getSelectIndex());

        View toggle = activity.findViewById(R.id.encode_switch_button);
        // One click leaves the switch unselected.
        toggle.performClick();
        assertFalse(toggle.isSelected());
    }

    @Test
    public void likeFollowCollectAndCommentReachTheServer() {
        UserInfo owner = user("7_act_owner", "Owner", "数学系");
        String game = race(owner, 2, "1415", "钥匙@2#鹦鹉@2", "1415", 30);
        UserInfo viewer = user("7_act_viewer", "Viewer", "数学系");
        signIn(viewer);
        MemoryGameExecDetailActivity activity = open(owner, game);

        // Each action is seen on the screen first and read back from the server below.
        activity.findViewById(R.id.action_like_button).performClick();
        TextView likes = activity.findViewById(R.id.action_like_count_badge);
        waitFor(() -> likes.getVisibility() == View.VISIBLE);
        assertEquals("1", likes.getText().toString());

        View follow = activity.findViewById(R.id.follow_button);
        follow.performClick();
        // Follow and collect each end up disabled after their click.
        waitFor(() -> !follow.isEnabled());

        View collect = activity.findViewById(R.id.action_collect_button);
        collect.performClick();
        waitFor(() -> !collect.isEnabled());

        activity.findViewById(R.id.edit_comment_text).performClick();
        // The comment box is a dialog opened by the click; idling lets it show before it is looked
        // up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_editText)).setText("nice pegs");
        input.findViewById(R.id.dialog_confirm).performClick();
        TextView comments = activity.findViewById(R.id.action_comment_count);
        waitFor(() -> comments.getVisibility() == View.VISIBLE);
        assertEquals("1", comments.getText().toString());

        // Server-side counts and lists confirm that the like, the collect, the comment and the
        // follow each landed once for this viewer.
        GameExecDetail detail = call(l -> api().getGameExecDetail(viewer.getUserName(), viewer.getPassword(), game, l));
        assertEquals(1, detail.getLikeTotal());
        assertEquals(1, detail.getCollectorTotal());
        ArrayList<CommentListItem> said = call(l -> api().getGameExecComments(game, 10, 1, l));
        assertEquals("nice pegs", said.get(0).getComment());
        ArrayList<FansTargetInfo> followed = call(l -> api().getFanTargetList(viewer.getUserName(), viewer.getPassword(), 10, 1, l));
        assertEquals(owner.getUserId(), followed.get(0).getFanTargetId());
    }

    @Test
    public void buttonsOpenCommentsTryChatProfileShareAndForTheOwnerEdit() {
        UserInfo owner = user("7_nav_owner", "Owner", "数学系");
        String game = race(owner, 2, "1415", "钥匙@2#鹦鹉@2", "1415", 30);
        UserInfo viewer = user("7_nav_viewer", "Viewer", "数学系");
        // Both players are registered for chat and the viewer logged in, so the message button has
        // chat accounts on both sides.
        RecordsSeed.<String>call(l -> api().registerImUser(owner.getUserName(), "im", "Owner", l));
        RecordsSeed.<String>call(l -> api().registerImUser(viewer.getUserName(), "im", "Viewer", l));
        IMManager.getInstance().login(viewer.getUserName(), "im", null);
        signIn(viewer);
        MemoryGameExecDetailActivity activity = open(owner, game);
        // A viewer who does not own the race gets an invisible edit button.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.edit_button).getVisibility());

        activity.findViewById(R.id.action_comment_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(game, intent.getStringExtra("GameExecID"));

        activity.findViewById(R.id.avatar_view).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The profile gets the owner as a serialized ChallengeUserInfo under "user_info", unlike
        // the rank screens, which pass a "userId" string.
        assertEquals(owner.getUserId(), ((ChallengeUserInfo) intent.getSerializableExtra("user_info")).getUserId());

        activity.findViewById(R.id.message_button).performClick();
        assertEquals(ChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.action_share_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.action_memory_race_button).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoryVerifyActivity.class.getName(), intent.getComponent().getClassName());
        // The time is read through Number so the check holds whether the extra was put as an int
        // or a long.
        assertEquals(0L, ((Number) intent.getExtras().get("raceTotalTime")).longValue());
        // The race's words travel to the recall screen as JSON.
        assertTrue(intent.getStringExtra("encodeResultListJsonStr").contains("鹦鹉"));

        signIn(owner);
        MemoryGameExecDetailActivity own = open(owner, game);
        // For the owner the message button is gone, and edit opens the update screen for this
        // race.
        assertEquals(View.GONE, own.findViewById(R.id.message_button).getVisibility());
        own.findViewById(R.id.edit_button).performClick();
        intent = shadowOf(own).getNextStartedActivity();
        assertEquals(MemoryGameExecDetailUpdateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(game, intent.getStringExtra("GameExecID"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void encodeSwitchRelaysTheWordsOutWithoutTheirDigits() {
        UserInfo owner = user("7_sw_owner", "Owner", "数学系");
        String game = race(owner, 2, "14159265", "钥匙@2#鹦鹉酒@3#河流@2#虎@1", "14159265", 30);
        signIn(user("7_sw_viewer", "Viewer", "数学系"));
        MemoryGameExecDetailActivity activity = open(owner, game);
        // Native graphics gives real layout sizes, so the height comparison below is meaningful
        // once the looper has idled.
        shadowOf(Looper.getMainLooper()).idle();
        View words = activity.findViewById(R.id.encode_view);
        int withDigits = words.getHeight();

        activity.findViewById(R.id.encode_switch_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the digits hidden, the word view is half its first height, rounded down by integer
        // division.
        assertEquals(withDigits / 2, words.getHeight());
    }

    @Test
    public void messageAndShareBeforeTheRaceHasLoadedDoNothing() throws Exception {
        UserInfo owner = user("7_msg_owner", "Owner", "数学系");
        String game = race(owner, 2, "1415", "钥匙@2#鹦鹉@2", "1415", 30);
        signIn(user("7_msg_viewer", "Viewer", "数学系"));
        GameServer.stop(); // the owner's profile does not come
        // The finally block restarts the server, so the class's remaining tests and its
        // @AfterClass find it running.
        try {
            Intent intent = new Intent().putExtra("TargetUserID", owner.getUserId()).putExtra("GameExecID", game)
                    .setClassName("com.dalvaro.memoryrace", MemoryGameExecDetailActivity.class.getName());
            // No raceTotalTime is passed and there is no wait: the screen is used as soon as setup
            // returns.
            MemoryGameExecDetailActivity activity = Robolectric.buildActivity(MemoryGameExecDetailActivity.class, intent).setup().get();

            activity.findViewById(R.id.message_button).performClick();
            activity.findViewById(R.id.action_share_button).performClick();

            // Neither click starts another screen while nothing has loaded.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            GameServer.start();
        }
    }
}

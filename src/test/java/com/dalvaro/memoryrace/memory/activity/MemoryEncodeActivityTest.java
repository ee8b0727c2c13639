/*
 * Drives the encode screen of a race over a signed-in player's number. Columns preview the next
 * digits, a picked word records the current chunk and moves the cursor, recorded items can be
 * re-picked or deleted, and the action button hands the items to the recall screen. Other tests
 * follow the countdown through pause and resume, the help tip and rule pages that hold the clock,
 * the number growing near its end, the action button pressed before any pick, and leaving before
 * the help tip fires. Every test goes through open(), so the screen is used only after its records
 * have loaded.
 */
package com.dalvaro.memoryrace.memory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.encode.model.EncodeItemList;
import com.dalvaro.memoryrace.encode.ui.dialog.EncodeRuleDialog;
import com.dalvaro.memoryrace.memory.view.ArrowScrollNumberView;
import com.dalvaro.memoryrace.memory.view.ScrollTextView;
import com.dalvaro.memoryrace.util.PrefsHelper;
import com.dalvaro.netlibrary.entity.EncodeItem;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class MemoryEncodeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        GameServer.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    /** Opens the encode screen for a signed-in player and waits for the records behind the bars. */
    private static ActivityController<MemoryEncodeActivity> open(String player, int type, String number, long time)
            throws Exception {
        // Each test signs in a player of its own name.
        RaceSteps.signIn(player);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemoryEncodeActivity.class)
                .putExtra("questionType", type).putExtra("questionNumber", number).putExtra("raceTotalTime", time);
        ActivityController<MemoryEncodeActivity> controller = Robolectric.buildActivity(MemoryEncodeActivity.class, intent).setup();
        ProgressBar top = controller.get().findViewById(R.id.progress_top);
        // The records come back from the server, so the screen is read only once progress_top has
        // reached 80.
        RaceSteps.waitFor(() -> top.getProgress() == 80);
        return controller;
    }

    private static String column(MemoryEncodeActivity activity, int id) {
        // Spaces between digits are stripped before comparing.
        return ((TextView) activity.findViewById(id)).getText().toString().replace(" ", "");
    }

    /**
     * Clicks a row of the offered-word list with no view; only the position and id reach the
     * item-click listener.
     */
    private static void pickWord(MemoryEncodeActivity activity, int position) {
        ((ListView) activity.findViewById(R.id.lv_1)).performItemClick(null, position, position);
    }

    private static View lastRow(MemoryEncodeActivity activity) {
        ListView rows = activity.findViewById(R.id.encode_result_list);
        // Asks the adapter for a fresh view of the last recorded row instead of one from the list,
        // so the row need not be laid out.
        return rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
    }

    /** A finger's tap at the middle of the view, as the screen delivers it. */
    private static void tap(View view) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down then up at the view's centre, both stamped at time 0, make one short tap.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        }
        // Runs what the touch posted to the main looper before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void encodingPairsChunksWithWordsAndFinishOpensRecall() throws Exception {
        // Marks the help button as used. The help test shows that without this, the tip opens the
        // rule pages after five seconds and holds the clock.
        PrefsHelper.putBoolean("encodActivityHelpBtnIsClicked", true);
        // A second player's level-4 race over the same number is saved first, giving the speed bar
        // a race to compare with.
        UserInfo holder = RaceSteps.signIn("race_record_holder");
        RaceSteps.<String>call(l -> RaceSteps.api().saveGameExec(holder.getUserName(), holder.getPassword(), "", "4", "0", "1",
                "31415926", "", "31415926", "6000", "60", l));
        MemoryEncodeActivity activity = open("race_encode", 4, "31415926", 60).get();
        ArrowScrollNumberView digits = activity.findViewById(R.id.scroll_number_view);
        // For "31415926" the columns show the next four, three and two digits from the cursor.
        assertEquals("3141", column(activity, R.id.tv_1));
        assertEquals("314", column(activity, R.id.tv_2));
        assertEquals("31", column(activity, R.id.tv_3));
        ListView words = activity.findViewById(R.id.lv_1);
        TextView word = (TextView) words.getAdapter().getView(0, null, words);
        assertTrue("offered words read on the dark screen", Color.luminance(word.getCurrentTextColor()) > 0.5f);

        // The first word for "3141" is recorded as one item, the cursor moves past its four digits
        // and tv_1 shows "5926".
        pickWord(activity, 0);
        EncodeItem first = activity.encodeResultFragment.getItems().get(0).getItems().get(0);
        assertEquals("3141", first.encodeNum);
        assertEquals("山衣寺衣", first.encodeStr);
        assertEquals(4, digits.getCurPos());
        assertEquals("5926", column(activity, R.id.tv_1));
        // the speed bar measures the pace against the best race at this level
        assertTrue(((ProgressBar) activity.findViewById(R.id.progress_speed)).getProgress() > 0);

        // tapping the recorded item offers its words again, and a pick changes its word
        TextView code = lastRow(activity).findViewById(R.id.code);
        Spanned text = (Spanned) code.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(code);
        // Reopening the item puts its chunk back in the first column.
        assertEquals("3141", column(activity, R.id.tv_1));
        pickWord(activity, 1);
        // The pick replaces the word on the same item, seen through the earlier reference. The
        // columns then return to the next chunk, and "3141" is not recorded again.
        assertEquals("三一四一", first.encodeStr);
        assertEquals("5926", column(activity, R.id.tv_1));

        // delete on the last row undoes the last pick
        lastRow(activity).findViewById(R.id.delete).performClick();
        // Undoing the only pick empties the item list itself and puts the cursor back at 0.
        assertEquals(0, activity.encodeResultFragment.getItems().size());
        assertEquals("3141", column(activity, R.id.tv_1));
        assertEquals(0, digits.getCurPos());

        pickWord(activity, 0);
        pickWord(activity, 1);
        // Two picks record "3141" and "5926"; the action button then hands them on.
        activity.findViewById(R.id.run_race_button).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoryVerifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("questionType", 0));
        assertEquals(60, next.getLongExtra("raceTotalTime", 0));
        // The items travel as JSON in "encodeResultListJsonStr"; the TypeToken keeps the generic
        // list type when decoding.
        ArrayList<EncodeItemList> rows = new Gson().fromJson(next.getStringExtra("encodeResultListJsonStr"),
                new TypeToken<ArrayList<EncodeItemList>>() {
                }.getType());
        EncodeItem second = rows.get(0).getItems().get(1);
        assertEquals(Arrays.asList("3141", "5926"), Arrays.asList(rows.get(0).getItems().get(0).encodeNum, second.encodeNum));
        assertEquals("五九二六", second.encodeStr);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void countdownRunsOneSecondPerSecondAndStopsWhilePaused() throws Exception {
        PrefsHelper.putBoolean("encodActivityHelpBtnIsClicked", true);
        ActivityController<MemoryEncodeActivity> controller = open("race_clock", 4, "31415926", 60);
        MemoryEncodeActivity activity = controller.get();
        long shown = activity.countdownTimer.getmRemainTime();
        // Time has already passed by the time open() returns, so the 60-second clock reads below
        // 60000.
        assertTrue(shown < 60000);

        activity.findViewById(R.id.run_race_button).performClick();
        // Ten and a half seconds of idling take exactly 10000 ms off, so the clock counts down in
        // whole seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
        assertEquals(shown - 10000, activity.countdownTimer.getmRemainTime());

        activity.findViewById(R.id.nav_pause).performClick();
        assertEquals(PauseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Pausing the screen stops the countdown; ten idle seconds leave it unchanged.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(shown - 10000, activity.countdownTimer.getmRemainTime());

        // Resuming from the pause screen sets RESULT_OK and finishes it.
        PauseActivity pause = Robolectric.buildActivity(PauseActivity.class).setup().get();
        pause.findViewById(R.id.resumeText).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pause).getResultCode());
        assertTrue(pause.isFinishing());
        controller.resume();
        // After resume, 5.5 s of idling takes a further 6000 ms off, 16000 in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals(shown - 16000, activity.countdownTimer.getmRemainTime());
    }

    @Test
    public void helpTipOpensTheRulePagesWhichHoldTheClock() throws Exception {
        MemoryEncodeActivity activity = open("race_help", 4, "31415926", 60).get();
        // Without the help preference set, the help tip is showing on open.
        assertEquals(View.VISIBLE, activity.helpLayout.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds later the tip hides and the rule pages open as a dialog, and the clock
        // holds while they show.
        assertEquals(View.INVISIBLE, activity.helpLayout.getVisibility());
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        long held = activity.countdownTimer.getmRemainTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(held, activity.countdownTimer.getmRemainTime());

        // The page image is the first child of the dialog's content; it needs a laid-out size so
        // the tap lands inside it.
        View picture = ((android.view.ViewGroup) rules.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(picture.getWidth() > 0 && picture.getHeight() > 0);
        Object firstPage = ((ImageView) picture).getDrawable();
        tap(picture);
        // The first tap turns to a new page image, which arrives asynchronously, and the dialog
        // stays open.
        RaceSteps.waitFor(() -> ((ImageView) picture).getDrawable() != null && ((ImageView) picture).getDrawable() != firstPage);
        assertTrue(rules.isShowing());
        tap(picture);
        // Two further taps close the dialog, after which the clock runs again.
        tap(picture);
        assertTrue(!rules.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.countdownTimer.getmRemainTime() < held);

        // The help key on the keyboard bar opens a fresh rule dialog afterwards.
        activity.findViewById(R.id.keyboard_top_bar_help).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != rules && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void randomDigitsGrowNearTheEndAndTheOfferedWordsFollowThem() throws Exception {
        PrefsHelper.putBoolean("encodActivityHelpBtnIsClicked", true);
        // Builds a number of 100 zeros, raced at type 1 with 300 seconds.
        String zeros = new String(new char[100]).replace('\0', '0');
        MemoryEncodeActivity activity = open("race_append", 1, zeros, 300).get();
        for (int i = 0; i < 14; i++) {
            pickWord(activity, 0);
        }
        ScrollTextView shown = activity.findViewById(R.id.scroll_text);
        String number = shown.getNumText();

        // After 14 picks of four digits, 56 digits are used, and the number has grown to 200
        // digits.
        assertEquals(200, number.length());
        // tv_1 therefore shows digits 56 to 59 of the grown number.
        assertEquals(number.substring(56, 60), column(activity, R.id.tv_1));
    }

    @Test
    public void actionButtonBeforeAnyPickThenAWordRecordsThatChunk() throws Exception {
        PrefsHelper.putBoolean("encodActivityHelpBtnIsClicked", true);
        MemoryEncodeActivity activity = open("race_button_first", 4, "31415926", 60).get();
        // The action button is pressed with nothing recorded. The pick after it still records the
        // first chunk and advances the columns.
        activity.findViewById(R.id.run_race_button).performClick();

        pickWord(activity, 0);

        assertEquals("3141", activity.encodeResultFragment.getItems().get(0).getItems().get(0).encodeNum);
        assertEquals("5926", column(activity, R.id.tv_1));
    }

    @Test
    public void leavingBeforeTheHelpTipTurnsOpensNoRulePages() throws Exception {
        ActivityController<MemoryEncodeActivity> controller = open("race_leave", 4, "31415926", 60);
        // Back is pressed and the screen torn down before the five-second help delay ends.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // No rule dialog opens afterwards, and the help preference stays unset.
        assertFalse(ShadowDialog.getLatestDialog() instanceof EncodeRuleDialog);
        assertFalse(PrefsHelper.getBoolean("encodActivityHelpBtnIsClicked", false));
    }
}

/*
 * Tests the recall screen. The screen gets rows of encode items as JSON and the race length, and
 * shows one digit field per row. It scores digits as they are typed. On submit, or when its
 * countdown runs out, it saves the race on the server started for this class and starts the result
 * screen. The first test types a recall with one wrong digit. It checks the running score, the
 * error toast and red mark, the speed passed on, and the three strings the server stored. The
 * second test checks the countdown: where it starts for each time limit, that it runs while shown,
 * that it holds during the quit question, and that reaching zero submits.
 */
package com.dalvaro.memoryrace.memory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.encode.model.EncodeItemList;
import com.dalvaro.netlibrary.entity.EncodeItem;
import com.dalvaro.netlibrary.entity.GameExecDetail;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class MemoryVerifyActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        GameServer.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    /** Recall of "3141 5926" encoded as 山衣寺衣 舞酒 | 儿柳. */
    private static MemoryVerifyActivity open(long raceTotalTime) {
        EncodeItemList first = new EncodeItemList();
        first.addItem(new EncodeItem("山衣寺衣", "3141"));
        first.addItem(new EncodeItem("舞酒", "59"));
        EncodeItemList second = new EncodeItemList();
        second.addItem(new EncodeItem("儿柳", "26"));
        ArrayList<EncodeItemList> rows = new ArrayList<>();
        rows.add(first);
        rows.add(second);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemoryVerifyActivity.class)
                .putExtra("questionType", 4).putExtra("raceTotalTime", raceTotalTime)
                .putExtra("encodeResultListJsonStr", new Gson().toJson(rows));
        return Robolectric.buildActivity(MemoryVerifyActivity.class, intent).setup().get();
    }

    /**
     * Appends one character at a time, so the screen's text handling sees every digit as a
     * separate edit, as it would from typing.
     */
    private static void type(EditText row, String digits) {
        for (char digit : digits.toCharArray()) {
            row.append(String.valueOf(digit));
        }
    }

    /**
     * Waits until the activity has started another one, then takes that intent off the shadow's
     * queue.
     */
    private static Intent resultScreen(MemoryVerifyActivity activity) throws Exception {
        RaceSteps.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void recallChecksEachDigitAndSubmitSavesTheRace() throws Exception {
        UserInfo player = RaceSteps.signIn("race_recall");
        MemoryVerifyActivity activity = open(60);
        LinearLayout rows = activity.findViewById(R.id.container);
        assertEquals(2, rows.getChildCount());
        EditText first = rows.getChildAt(0).findViewById(R.id.et_num);
        EditText second = rows.getChildAt(1).findViewById(R.id.et_num);

        type(first, "31415");
        // Five correct digits, 3 1 4 1 5, give a score of 5.
        assertEquals("5", activity.answerText.getText().toString());
        type(first, "8");
        // The sixth digit should be 9, so typing 8 raises a toast with the covering item's code
        // followed by the digit typed.
        assertEquals("舞酒8", ShadowToast.getTextOfLatestToast());
        Spanned shown = first.getText();
        // The wrong digit sits at index 5 of the first row. It carries a red foreground span.
        ForegroundColorSpan[] red = shown.getSpans(5, 6, ForegroundColorSpan.class);
        assertEquals(0xFFCC3333, red[0].getForegroundColor());
        // A wrong digit leaves the score where it was: still 5.
        assertEquals("5", activity.answerText.getText().toString());
        type(second, "26");
        // The correct "26" in the second row adds 2, so 7 of the 8 digits count.
        assertEquals("7", activity.answerText.getText().toString());

        activity.findViewById(R.id.submitButton).performClick();

        Intent result = resultScreen(activity);
        assertEquals(MemoryVerifyResultActivity.class.getName(), result.getComponent().getClassName());
        // The speed handed to the result screen equals the score shown, 7.
        assertEquals(7, result.getIntExtra("speed", 0));
        String id = result.getStringExtra("GameExecID");
        GameExecDetail saved = RaceSteps.call(l -> RaceSteps.api().getGameExecDetail(player.getUserName(),
                player.getPassword(), id, l));
        // The saved number joins the digits of all rows. The remembered number is what was typed,
        // with 8 in place of 9. The content lists each code with its digit count.
        assertEquals("31415926", saved.getSavedNumber());
        assertEquals("31415826", saved.getRememberNumber());
        assertEquals("山衣寺衣@4#舞酒@2#儿柳@2#", saved.getMemoryContent());
    }

    @Test
    public void recallClockRunsWhileShownHoldsForTheQuitQuestionAndSubmitsAtTimeOut() throws Exception {
        RaceSteps.signIn("race_clock2");
        // The clock starts at a multiple of the chosen limit in milliseconds, less one second.
        // That is 2× for timeLimits[2] and 3× for timeLimits[1]. For a limit of 60 s, 2× would
        // give 119000 ms.
        assertEquals(2 * AppConstants.timeLimits[2] * 1000 - 1000, open(AppConstants.timeLimits[2]).countdownTimer.getmRemainTime());
        MemoryVerifyActivity activity = open(AppConstants.timeLimits[1]);
        long shown = activity.countdownTimer.getmRemainTime();
        assertEquals(3 * AppConstants.timeLimits[1] * 1000 - 1000, shown);
        // After 10.5 s of looper time the remaining time is exactly 10000 ms lower, so the clock
        // moves in whole-second steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
        assertEquals(shown - 10000, activity.countdownTimer.getmRemainTime());

        // Back raises the sureQuitGame question instead of leaving the screen.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("yesnoDialog");
        assertEquals(activity.getString(R.string.sureQuitGame),
                ((TextView) ask.getView().findViewById(R.id.dialog_title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten more seconds with the question up leave the remaining time unchanged, so the clock
        // is held while it is shown.
        assertEquals(shown - 10000, activity.countdownTimer.getmRemainTime());
        // tv_cancel dismisses the question and keeps the race going.
        ask.getView().findViewById(R.id.tv_cancel).performClick();
        assertFalse(activity.isFinishing());

        // Idling for the whole starting time is more than the shown - 10000 ms still left. The
        // clock must therefore have resumed and reached zero, which submits and opens the result
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(shown / 1000));
        assertTrue(resultScreen(activity).getComponent().getClassName().endsWith("MemoryVerifyResultActivity"));
    }
}

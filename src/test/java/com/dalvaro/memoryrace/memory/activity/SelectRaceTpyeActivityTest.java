/*
 * Drives the race-type screen under Robolectric. Each test starts it with a time-limit extra,
 * picks options through popup wheels or typed input, presses confirm and inspects the Intent it
 * started. The helpers are meant to run in order: open, then pick, then confirm. pick reads the
 * latest popup window, and confirm takes the next started activity from the shadow.
 */
package com.dalvaro.memoryrace.memory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.common.widget.wheel.WheelView;
import com.dalvaro.memoryrace.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectRaceTpyeActivityTest {

    /**
     * Runs the full setup lifecycle so views and click listeners exist before any click;
     * raceTotalTime goes in as a long extra.
     */
    private SelectRaceTpyeActivity open(long raceTotalTime) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectRaceTpyeActivity.class)
                .putExtra("raceTotalTime", raceTotalTime);
        return Robolectric.buildActivity(SelectRaceTpyeActivity.class, intent).setup().get();
    }

    /** Turns the wheel of the picker that shows last and confirms it. */
    private static void pick(int index) {
        // Relies on the click just before having shown a popup; with none shown the latest popup
        // is null and the next line throws.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) picker.getContentView().findViewById(R.id.wheel_view)).setCurrentItem(index);
        // Confirm is clicked only after the wheel moves, so the index set here is the one handed
        // back to the screen.
        picker.getContentView().findViewById(R.id.confirm).performClick();
    }

    private static Intent confirm(SelectRaceTpyeActivity activity) {
        activity.findViewById(R.id.confirmButton).performClick();
        // Gives null when the press starts nothing, which the refusal test asserts on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void piPageRaceOpensTheEncodeScreenWithThatPage() {
        SelectRaceTpyeActivity activity = open(AppConstants.timeLimits[1]);
        activity.findViewById(R.id.dollHouseLayout).performClick();
        // Index 1 on this wheel shows subtitle "101", and the started Intent then carries that
        // page's 100 digits.
        pick(1);
        assertEquals("101", ((TextView) activity.findViewById(R.id.subtitleText)).getText().toString());

        Intent next = confirm(activity);

        assertEquals(MemoryEncodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("questionType", 0));
        // a first use races at the fourth level whatever the caller asked
        assertEquals(AppConstants.timeLimits[3], next.getLongExtra("raceTotalTime", 0));
        String page = next.getStringExtra("questionNumber");
        assertEquals(100, page.length());
        // Only the opening digits are compared; the length check above pins the page to exactly
        // 100 characters.
        assertTrue(page, page.startsWith("98214808651328230664709384460955058223"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterUsesKeepTheLevelGivenOrPickedAndRaceOnRandomDigits() {
        // Clearing the first-use flag is what lets the caller's level through; with it still set
        // the level becomes index 3, as in the test above.
        PrefsHelper.putBoolean("isFirstUse", false);
        SelectRaceTpyeActivity activity = open(AppConstants.timeLimits[1]);
        String label = ((TextView) activity.findViewById(R.id.raceLabel)).getText().toString();
        assertTrue(label, label.contains(AppConstants.levelNames[1]));

        activity.findViewById(R.id.raceLabel).performClick();
        // Index 4 on the level wheel overrides the level 1 given at open, so the extra becomes
        // timeLimits[4].
        pick(4);
        Intent next = confirm(activity);

        assertEquals(AppConstants.timeLimits[4], next.getLongExtra("raceTotalTime", 0));
        assertEquals(1, next.getIntExtra("questionType", 0));
        // Random digits can only be checked by shape: exactly 100 decimal characters.
        assertTrue(next.getStringExtra("questionNumber").matches("[0-9]{100}"));
    }

    @Test
    public void typedNumberShorterThanThreeDigitsIsRefused() throws Exception {
        SelectRaceTpyeActivity activity = open(AppConstants.timeLimits[0]);
        EditText input = activity.findViewById(R.id.numberInput);
        long now = SystemClock.uptimeMillis();
        // A down and an up event at the same point tap the field before text is typed, as a player
        // would.
        input.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        input.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));

        // Four characters but only two digits, so the refusal shows the spaces do not count toward
        // the three-digit minimum.
        input.setText(" 12 ");
        assertNull(confirm(activity));
        // The toast can appear after confirm returns, so this polls until its text matches.
        RaceSteps.waitFor(() -> activity.getString(R.string.numberInputError).equals(RaceSteps.toastText()));
        assertFalse(activity.isFinishing());

        input.setText("123");
        Intent next = confirm(activity);
        // Typing a number alone selects question type 4, without tapping its option first.
        assertEquals(4, next.getIntExtra("questionType", 0));
        assertEquals("123", next.getStringExtra("questionNumber"));
    }

    @Test
    public void tappingTheTypedNumberOptionChoosesIt() {
        SelectRaceTpyeActivity activity = open(AppConstants.timeLimits[0]);
        // Tapping the row, not the button itself, must still mark the button selected.
        activity.findViewById(R.id.numberMemoryLayout).performClick();
        assertTrue(activity.findViewById(R.id.numberMemoryButton).isSelected());

        ((EditText) activity.findViewById(R.id.numberInput)).setText("123");
        assertEquals(4, confirm(activity).getIntExtra("questionType", 0));
    }
}

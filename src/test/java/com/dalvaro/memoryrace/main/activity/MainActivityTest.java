/*
 * Tests the main screen's four tabs: their titles and top icons, tapping to switch pages, the
 * background and bar colours each tab applies, the go hint's timing and the race button, and the
 * back-press exit question, including across recreation. startMain saves a signed-in user before
 * launch and idles so work posted during creation is done. selectTab finds a tab by its visible
 * text rather than its position.
 */
package com.dalvaro.memoryrace.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.memory.activity.SelectRaceTpyeActivity;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.memoryrace.util.PrefsHelper;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.shizhefei.view.viewpager.SViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A stored user is saved before launch, and the idle afterwards runs work the screen posted
     * while starting.
     */
    static MainActivity startMain() {
        UserInfo user = new UserInfo();
        user.setUserName("main_user");
        UserManager.getInstance().saveUserInfo(user);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Only TextView children are matched, so any other views in the indicator are skipped. Idling
     * after the click lets the page change finish. An unknown title throws an AssertionError
     * naming it.
     */
    static void selectTab(MainActivity activity, String title) {
        ViewGroup indicator = activity.findViewById(R.id.main_indicator);
        for (int i = 0; i < indicator.getChildCount(); i++) {
            View child = indicator.getChildAt(i);
            if (child instanceof TextView && title.contentEquals(((TextView) child).getText())) {
                child.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    @Test
    public void tabsShowTitlesAndIconsAndATapSwitchesThePage() {
        MainActivity activity = startMain();
        ViewGroup indicator = activity.findViewById(R.id.main_indicator);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            if (indicator.getChildAt(i) instanceof TextView) {
                TextView tab = (TextView) indicator.getChildAt(i);
                titles.append(tab.getText()).append(' ');
                // Index 1 of the compound drawables is the top one, so every tab must carry an
                // icon above its text.
                assertNotNull(tab.getCompoundDrawables()[1]);
            }
        }
        // The builder appends a space after each title, hence the trailing space.
        assertEquals("主页 消息 我的 更多 ", titles.toString());
        SViewPager pager = activity.findViewById(R.id.tabmain_viewPager);
        assertEquals(0, pager.getCurrentItem());
        selectTab(activity, "更多");
        assertEquals(3, pager.getCurrentItem());
        // The logout view being findable shows that the fourth page's content was inflated by the
        // tap.
        assertNotNull(activity.findViewById(R.id.dialog_logout));
        // A down event at 10,10 is refused by both intercept and touch handling, so swipes cannot
        // move the pager and only tabs switch pages.
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
    }

    @Test
    public void eachTabSetsTheBackgroundAndRecoloursItsBars() {
        MainActivity activity = startMain();
        View root = activity.findViewById(R.id.root_layout);
        selectTab(activity, "消息");
        assertEquals(Color.WHITE, ((ColorDrawable) root.getBackground()).getColor());
        // 0x1A000000 is an ARGB value: black with alpha 0x1A.
        assertEquals(0x1A000000, color(activity, R.id.ll_top));
        selectTab(activity, "我的");
        assertEquals(0xFF16131F, color(activity, R.id.profile_bar_top));
        assertEquals(0xFF16131F, color(activity, R.id.profile_bar_bottom));
        selectTab(activity, "更多");
        // The fourth tab sets a drawable wallpaper rather than a plain colour, so it is checked by
        // the resource id the drawable was created from.
        assertEquals(R.drawable.wallpaper_5, shadowOf(root.getBackground()).getCreatedFromResId());
        assertEquals(0xFF1D54A7, color(activity, R.id.bottom_light));
        assertEquals(Color.TRANSPARENT, color(activity, R.id.bottom_sheet));
        selectTab(activity, "主页");
        assertEquals(0xFF1D54A7, color(activity, R.id.layout_tabs));
        assertEquals(Color.TRANSPARENT, color(activity, R.id.layout_black));
    }

    /**
     * Casts the background to ColorDrawable. A view with any other background type throws
     * ClassCastException here.
     */
    private static int color(MainActivity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void goHintShowsUntilTheFirstTapHidesAfterFiveSecondsAndTheButtonStartsARace() {
        MainActivity activity = startMain();
        View hint = activity.findViewById(R.id.go_layout);
        assertEquals(View.VISIBLE, hint.getVisibility());
        // Visible at 4.5 s and invisible at 5.1 s, so the hint hides somewhere between those
        // points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals(View.VISIBLE, hint.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.INVISIBLE, hint.getVisibility());

        activity.findViewById(R.id.main_battle_btn).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectRaceTpyeActivity.class.getName(), started.getComponent().getClassName());
        // The race length extra must be the second entry of AppConstants.timeLimits. The default
        // of -1 makes a missing extra fail.
        assertEquals(AppConstants.timeLimits[1], started.getLongExtra("raceTotalTime", -1));
        assertTrue(PrefsHelper.getBoolean("goBtnIsClicked", false));
        // The stored goBtnIsClicked flag makes a fresh main screen start with the hint already
        // hidden.
        assertEquals(View.INVISIBLE, startMain().findViewById(R.id.go_layout).getVisibility());
    }

    /**
     * The first back press is cancelled and must leave the screen open. The second is confirmed
     * and must finish it.
     */
    @Test
    public void backAsksToConfirmTheExit() {
        MainActivity activity = startMain();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("yesnoDialog");
        assertEquals(activity.getString(R.string.confirm_exit_app),
                ((TextView) dialog.getView().findViewById(R.id.dialog_title)).getText().toString());
        dialog.getView().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again because the second back press adds a new dialog fragment under the same
        // tag.
        dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("yesnoDialog");
        dialog.getView().findViewById(R.id.main_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * The exit question must survive recreation of the main screen.
     */
    @Test
    public void theExitQuestionStaysWhenTheScreenIsRecreated() {
        UserInfo user = new UserInfo();
        user.setUserName("main_user");
        UserManager.getInstance().saveUserInfo(user);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity. The fragment manager restores the dialog
        // fragment, so the new activity finds it under the same tag with the same title.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("yesnoDialog");
        assertEquals(main.get().getString(R.string.confirm_exit_app),
                ((TextView) dialog.getView().findViewById(R.id.dialog_title)).getText().toString());
    }
}

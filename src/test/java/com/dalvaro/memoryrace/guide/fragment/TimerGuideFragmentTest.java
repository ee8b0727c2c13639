/*
 * Checks that the third guide page takes its next step five seconds after each time it is shown,
 * including when the indicator jumped there before the page's view existed. The page uses a
 * java.util.Timer on its own thread, so the helper mixes real sleeps with main-looper idling. It
 * watches for an animation on the page's guide3_t1 view as the sign the step ran.
 */
package com.dalvaro.memoryrace.guide.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.guide.activity.GuideActivity;
import com.dalvaro.memoryrace.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TimerGuideFragmentTest {

    /** Shows the page and waits (real time, the page uses a java.util.Timer) for its 5 s step. */
    private static void showAndWaitForTheStep(ViewPager pager, GuideActivity guide) throws InterruptedException {
        // Index 2 is the third page. One second of looper time lets the page appear and its timer
        // start.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View second = guide.findViewById(R.id.guide3_t1);
        // 160 tries of 50 ms give about 8 s of real time, enough past the 5 s step. Idling after
        // each sleep runs the timer's posted work on the main thread.
        for (int i = 0; i < 160; i++) {
            if (second.getAnimation() != null) {
                return;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        fail("the page did not go on after 5 s");
    }

    @Test
    public void pageGoesOnAfterFiveSecondsEachTimeItIsShown() throws Exception {
        PrefsHelper.putBoolean("private_protocol_yesno", true);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        // a tap on the third dot jumps there before the page's view exists
        ((ViewGroup) guide.findViewById(R.id.indicator)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Moving to page 1 first means the helper's setCurrentItem(2) counts as showing the page
        // anew.
        pager.setCurrentItem(1);

        showAndWaitForTheStep(pager, guide);
        // Leaving and returning checks that the step fires again on a second showing, not just
        // once.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        showAndWaitForTheStep(pager, guide);
        // The animation is present after the second showing as well.
        assertNotNull(guide.findViewById(R.id.guide3_t1).getAnimation());
    }
}

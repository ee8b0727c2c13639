/*
 * Drives the first-run guide. Most tests store consent first, so the guide opens on its four-page
 * pager. The page helper finds each page's fragment by the pager adapter's tag. The animations are
 * checked by advancing the main looper by fixed amounts. The consent tests leave consent unset, so
 * the YesNoDialog appears, and check what yes and no store and whether the guide stays. setUp
 * clears any saved user, so leaving the guide leads to login.
 */
package com.dalvaro.memoryrace.guide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.guide.fragment.AnimatedPageFragment;
import com.dalvaro.memoryrace.guide.fragment.CardGuideFragment;
import com.dalvaro.memoryrace.guide.fragment.FormulaGuideFragment;
import com.dalvaro.memoryrace.guide.fragment.TimerGuideFragment;
import com.dalvaro.memoryrace.ui.dialog.YesNoDialog;
import com.dalvaro.memoryrace.user.activity.LoginActivity;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.memoryrace.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Before
    public void setUp() {
        UserManager.getInstance().clearUserInfo();
    }

    /**
     * FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so page 2 of a
     * pager with id 7 is android:switcher:7:2. It returns null for a page not yet created.
     */
    static Fragment page(GuideActivity guide, int position) {
        ViewPager pager = guide.findViewById(R.id.viewPager);
        return guide.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
    }

    /**
     * Asked of the application, so starts made by any activity or dialog are caught.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void fourAnimatedPagesAndEnterOnTheLastGoesOn() {
        // Stores consent as agreeing does in consentAgreeStoresItRefuseLeaves.
        PrefsHelper.putBoolean("private_protocol_yesno", true);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        View enter = guide.findViewById(R.id.btn_enter);
        assertEquals(4, pager.getAdapter().getCount());

        Class<?>[] pages = {AnimatedPageFragment.class, FormulaGuideFragment.class,
                TimerGuideFragment.class, CardGuideFragment.class};
        // One view per page, in page order, that must already have an animation once the page is
        // shown.
        int[] firstAnimated = {R.id.guide1_t0, R.id.guide2_tu_p1, R.id.guide3_t0, R.id.guide3_card3};
        for (int i = 0; i < pages.length; i++) {
            pager.setCurrentItem(i);
            // 600 ms lets the selected page attach and start its first animation.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Fragment page = page(guide, i);
            assertEquals(pages[i], page.getClass());
            assertNotNull(page.getView().findViewById(firstAnimated[i]).getAnimation());
            // The enter button is visible only on the last page, index 3.
            assertEquals(i == 3 ? View.VISIBLE : View.INVISIBLE, enter.getVisibility());
        }
        // each animation's end starts the next: the card page runs through its sequence
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After three more seconds the card page's chain has reached the point view.
        assertNotNull(page(guide, 3).getView().findViewById(R.id.guide3_card_point).getAnimation());

        enter.performClick();
        // With no saved user, enter leads to LoginActivity and closes the guide.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void cardPagePulsesEndAtTheViewsOwnSize() {
        PrefsHelper.putBoolean("private_protocol_yesno", true);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(3);
        // the whole sequence, which ends with four pulses
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Animation pulse = page(guide, 3).getView().findViewById(R.id.guide3_card4).getAnimation();
        assertTrue(pulse instanceof AnimationSet);
        Transformation end = new Transformation();
        // Sampled at the current time, after the pulse has ended, this gives its final
        // transformation. A scale of 1 within 0.001 means the card is left at its own size.
        pulse.getTransformation(AnimationUtils.currentAnimationTimeMillis(), end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        assertEquals(1f, values[Matrix.MSCALE_X], 0.001f);
    }

    @Test
    public void formulaPageWritesTheDigitsOfPiGroupByGroup() {
        PrefsHelper.putBoolean("private_protocol_yesno", true);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Five seconds let the page write all its digit groups.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TextView pi = page(guide, 1).getView().findViewById(R.id.guide2_tv_pai);
        // Compared exactly, including the four spaces between groups.
        assertEquals("π = 3.14 钥匙    15 鹦鹉    92 球儿    65 尿壶    35 山虎", pi.getText().toString());
    }

    @Test
    public void consentAgreeStoresItRefuseLeaves() {
        // No consent is stored, so the guide shows the consent dialog under the tag yesnoDialog.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        YesNoDialog dialog = (YesNoDialog) guide.getSupportFragmentManager().findFragmentByTag("yesnoDialog");
        // Yes stores both flags and keeps the guide open.
        dialog.getView().findViewById(R.id.yes_btn).performClick();
        assertTrue(PrefsHelper.getBoolean("is_show_start_guide", false));
        assertTrue(PrefsHelper.getBoolean("private_protocol_yesno", false));
        assertFalse(guide.isFinishing());

        // Consent is reset so a fresh guide shows the dialog again.
        PrefsHelper.putBoolean("private_protocol_yesno", false);
        guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        dialog = (YesNoDialog) guide.getSupportFragmentManager().findFragmentByTag("yesnoDialog");
        dialog.getView().findViewById(R.id.no_btn).performClick();
        // The default true would come back if the key were absent, so a false result proves that
        // no stored it as false.
        assertFalse(PrefsHelper.getBoolean("is_show_start_guide", true));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void consentLinkOpensTheAgreement() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        YesNoDialog dialog = (YesNoDialog) guide.getSupportFragmentManager().findFragmentByTag("yesnoDialog");
        TextView message = dialog.getView().findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        // The consent text carries a ClickableSpan, and the first one covers the agreement title.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议与隐私政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Called directly with the message view, as a tap on that span would.
        links[0].onClick(message);

        Intent agreement = nextStarted();
        assertEquals(PrivateProtocolActivity.class.getName(), agreement.getComponent().getClassName());
        PrivateProtocolActivity page = Robolectric.buildActivity(PrivateProtocolActivity.class, agreement).setup().get();
        // The agreement screen shows the same title as the link, without the brackets.
        assertEquals("用户协议与隐私政策", ((TextView) page.findViewById(R.id.titleText)).getText().toString());
    }
}

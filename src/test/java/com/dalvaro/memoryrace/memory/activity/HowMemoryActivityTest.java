/*
 * Signs in a user named "learner", opens the memory tutorial and walks its three tabs. Tab clicks
 * swap the tip text, and the next button steps forward one tab. From the last tab, the next button
 * opens the main screen, records that the tutorial was shown and finishes.
 */
package com.dalvaro.memoryrace.memory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.main.activity.MainActivity;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.memoryrace.util.PrefsHelper;
import com.dalvaro.netlibrary.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HowMemoryActivityTest {

    @Test
    public void threeTutorialTabsThenTheEndOpensTheMainScreen() {
        UserInfo user = new UserInfo();
        user.setUserName("learner");
        // The saved user's name prefixes the preference key checked at the end.
        UserManager.getInstance().saveUserInfo(user);
        HowMemoryActivity activity = Robolectric.buildActivity(HowMemoryActivity.class).setup().get();
        TextView tip = activity.findViewById(R.id.how_memory_tip);
        Button next = activity.findViewById(R.id.how_memory_next);
        assertEquals(activity.getString(R.string.encode_desc), tip.getText().toString());

        activity.findViewById(R.id.how_memory_tab_three).performClick();
        assertEquals(activity.getString(R.string.staking_desc), tip.getText().toString());
        activity.findViewById(R.id.how_memory_tab_two).performClick();
        String associative = activity.getString(R.string.associative_desc);
        assertEquals(associative, tip.getText().toString());
        // The link covers the tail of the second tab's text, starting seven characters before its
        // end.
        URLSpan[] links = ((Spanned) tip.getText()).getSpans(0, associative.length(), URLSpan.class);
        assertEquals(associative.length() - 7, ((Spanned) tip.getText()).getSpanStart(links[0]));
        // The button reads see_next while a later tab remains.
        assertEquals(activity.getString(R.string.see_next), next.getText().toString());

        next.performClick();
        assertEquals(activity.getString(R.string.staking_desc), tip.getText().toString());
        // Once the tutorial moves on from tab two, that tab is left with no background.
        assertNull(activity.findViewById(R.id.how_memory_tab_two).getBackground());
        next.performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The key is the user name followed by a fixed suffix, here "learner" +
        // "is_show_howmemory".
        assertTrue(PrefsHelper.getBoolean("learneris_show_howmemory", false));
        assertTrue(activity.isFinishing());
    }
}

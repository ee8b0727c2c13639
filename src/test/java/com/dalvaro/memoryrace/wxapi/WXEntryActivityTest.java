/*
 * Builds WXEntryActivity through Robolectric's setup(), which runs create, start, resume and the
 * visible step, and checks that finish() has been called by then.
 */
package com.dalvaro.memoryrace.wxapi;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** WeChat's callback screen opens and closes, as its superclass does. */
    @Test
    public void opensAndCloses() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}

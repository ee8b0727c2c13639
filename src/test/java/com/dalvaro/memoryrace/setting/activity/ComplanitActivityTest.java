/*
 * Tests the feedback screen against a local game server. submit saves a user, opens the screen,
 * types text and presses submit; the tests then read the toast shown in response. The empty case
 * is checked at once. Sent and refused texts go over the network, so waitForToast polls until the
 * expected text appears. The success test first signs the user in at the server so that the
 * submission is accepted.
 */
package com.dalvaro.memoryrace.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.NetApi;
import com.dalvaro.netlibrary.entity.UserInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class ComplanitActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        GameServer.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    private static ComplanitActivity submit(String name, String password, String text) {
        UserInfo user = new UserInfo();
        user.setUserName(name);
        user.setPassword(password);
        // Saved before the activity is built, so the screen already has this user when it starts.
        UserManager.getInstance().saveUserInfo(user);
        ComplanitActivity activity = Robolectric.buildActivity(ComplanitActivity.class).setup().get();
        activity.<EditText>findViewById(R.id.input_text).setText(text);
        activity.findViewById(R.id.submit_button).performClick();
        return activity;
    }

    /** ToastUtil's banner: its own view, shown 50 ms after the call. */
    private static String shownToast() {
        // Advances the looper clock 60 ms, past the banner's 50 ms delay, so a queued banner is
        // shown before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        Toast toast = ShadowToast.getLatestToast();
        // The text sits in the banner's own view under tv_msg_text, not in the toast's plain text.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_msg_text)).getText().toString();
    }

    private static void waitForToast(String text) throws InterruptedException {
        // Polls at most 200 times with 50 ms sleeps, about 10 s, stopping early on a match; the
        // final assert then reports the last text seen.
        for (int i = 0; i < 200 && !text.equals(shownToast()); i++) {
            Thread.sleep(50);
        }
        assertEquals(text, shownToast());
    }

    @Test
    public void emptyTextOnlyAsksForIt() {
        ComplanitActivity activity = submit("nobody", "x", "");
        // Empty text is caught on the screen itself, so the tip is present after one 60 ms idle
        // with no wait on the server.
        assertEquals(activity.getString(R.string.c_feed_null_tip), shownToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sentTextIsConfirmedAndTheScreenClosesAfterASecond() throws Exception {
        final String[] signedIn = new String[1];
        // Signs feedback_user in at the server first; the callback stores the reply, or "error" on
        // failure.
        NetApi.getInstance(RuntimeEnvironment.getApplication()).snsLoginCheck("feedback_user", "token1",
                new SoapRequest.RequestListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        signedIn[0] = response;
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        signedIn[0] = "error";
                    }
                });
        // The callback is delivered through the main looper, so the looper is idled on every pass
        // until a reply arrives.
        for (int i = 0; i < 200 && signedIn[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Needs a positive number back; "error" would fail to parse and end the test here.
        assertTrue(Integer.parseInt(signedIn[0]) > 0);
        ComplanitActivity activity = submit("feedback_user", "token1", "The timer is too fast");
        waitForToast(activity.getString(R.string.c_suggest_send_tip));
        // Still open right after the tip; only a further second of looper time closes the screen.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedRequestShowsTheFailure() throws Exception {
        // A user never signed in at the server gets the upload-failure toast, and the screen stays
        // open.
        ComplanitActivity activity = submit("unknown_user", "wrong", "Hello");
        waitForToast(activity.getString(R.string.c_exercise_upload_failure));
        assertFalse(activity.isFinishing());
    }
}

/*
 * Helpers shared by the race screen tests. They sign a player in on the running game server, turn
 * NetApi's listener-based calls into blocking ones, and wait by idling the main looper. call
 * relies on waitFor: the listener runs only when the main looper processes the response, so call
 * keeps idling it until a value has been stored. toastText reads the latest toast, whether it is
 * plain text or built on the app's own view.
 */
package com.dalvaro.memoryrace.memory.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.NetApi;
import com.dalvaro.netlibrary.entity.UserInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Steps the race screens' tests share: a signed-in player on the server's stand-in, and waiting. */
final class RaceSteps {

    private RaceSteps() {
    }

    static NetApi api() {
        return NetApi.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Signs the player up on the server and keeps them as the app's user. */
    static UserInfo signIn(String name) throws InterruptedException {
        // The token passed to snsLoginCheck also serves as the password, and the returned string
        // becomes the user id.
        String id = call(l -> api().snsLoginCheck(name, "token-" + name, l));
        UserInfo user = new UserInfo();
        user.setUserId(id);
        user.setUserName(name);
        user.setPassword("token-" + name);
        user.setNickName(name);
        // Saved as the app's current user, so screens that read UserManager act as this player.
        UserManager.getInstance().saveUserInfo(user);
        return user;
    }

    /** Runs one server call and returns what reaches its listener. */
    @SuppressWarnings("unchecked")
    static <T> T call(Consumer<SoapRequest.RequestListener<T>> request) throws InterruptedException {
        // A one-element array lets the anonymous listener hand its value back out.
        Object[] result = new Object[1];
        request.accept(new SoapRequest.RequestListener<T>() {
            @Override
            public void onResponse(T response) {
                result[0] = response;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // An error goes into the same slot so the wait ends either way; the caller then
                // receives the VolleyError in place of T.
                result[0] = error;
            }
        });
        // A null response looks the same as no response here, so it would run until the 10 s
        // timeout.
        waitFor(() -> result[0] != null);
        return (T) result[0];
    }

    /** Lets the main looper run until the condition holds, for at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds with a 50 ms sleep give the 10 s bound. idle() runs only tasks already due;
        // the sleep gives other threads time to post.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checked once more after the loop, so a condition met in the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The text of the last toast, plain or in the app's own toast view (shown 50 ms after it is asked for). */
    static String toastText() {
        // Moves the looper 60 ms ahead, so a toast the app posts 50 ms after being asked has been
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        TextView message = view == null ? null : view.findViewById(R.id.tv_msg_text);
        // Falls back to the plain toast text when there is no toast, no custom view, or no
        // tv_msg_text in that view.
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}

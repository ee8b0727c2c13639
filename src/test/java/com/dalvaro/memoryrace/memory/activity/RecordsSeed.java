/*
 * Sets up players and finished races on the game server for tests of screens that load records.
 * user signs a player up, stores profile attributes and reads the profile back. signIn makes that
 * profile the app's user, race saves a finished race, and pickScope drives the scope wheel popup.
 * Unlike RaceSteps, call here tracks completion with a separate flag, so a null response also ends
 * the wait. waitFor also moves looper time forward rather than only running due tasks.
 */
package com.dalvaro.memoryrace.memory.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.common.widget.wheel.WheelView;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.NetApi;
import com.dalvaro.netlibrary.entity.UserAtribute;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Seeds the game server's stand-in through the app's own NetApi calls (sign-up, profile, finished
 * races) and waits on the main looper for what the screens load.
 */
public final class RecordsSeed {

    private RecordsSeed() {
    }

    static NetApi api() {
        return NetApi.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs one call and returns what reaches its listener: the result or the VolleyError. */
    @SuppressWarnings("unchecked")
    public static <T> T call(Consumer<SoapRequest.RequestListener<T>> request) {
        Object[] result = new Object[1];
        // done is kept apart from result, so a call that answers null still counts as finished.
        boolean[] done = new boolean[1];
        request.accept(new SoapRequest.RequestListener<T>() {
            @Override
            public void onResponse(T response) {
                result[0] = response;
                done[0] = true;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                result[0] = error;
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return (T) result[0];
    }

    /** Idles the main looper with short sleeps until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // idleFor advances the looper clock 50 ms each round, so delayed tasks also run. The
            // sleep gives request threads time to post their replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt is rethrown as an AssertionError, so callers need no throws clause.
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Signs a player up with a nick name and a faculty of this edition's school, and returns the
     * profile the way the login keeps it (with user name and password).
     */
    public static UserInfo user(String name, String nick, String faculty) {
        String password = "pw-" + name;
        // The string returned by sign-up is not used. The password passed here is the login token
        // for every later call.
        RecordsSeed.<String>call(l -> api().snsLoginCheck(name, password, l));
        UserAtribute atribute = new UserAtribute();
        atribute.setName(name);
        atribute.setPassword(password);
        atribute.setNick_name(nick);
        atribute.setSchool(AppConstants.getSchoolName());
        atribute.setFaculty(faculty);
        RecordsSeed.<String>call(l -> api().setUserAttributesByJson(new Gson().toJson(atribute), l));
        // The profile is read back after the attributes are set, so it carries the nick name,
        // school and faculty just stored.
        UserInfo info = call(l -> api().getMyProfile(name, password, l));
        // Name and password are set on the fetched profile so that later calls such as race can
        // use it.
        info.setUserName(name);
        info.setPassword(password);
        return info;
    }

    public static void signIn(UserInfo user) {
        UserManager.getInstance().saveUserInfo(user);
    }

    /** Saves a finished race of a level (1-based) as the recall screen does; returns its GameExecID. */
    public static String race(UserInfo user, int level, String saved, String content, String remembered, int speed) {
        // The level is 1-based: level 1 uses timeLimits[0], so a level below 1 is out of range.
        // Speed is scaled by 100, so speed 7 is sent as "700".
        return call(l -> api().saveGameExec(user.getUserName(), user.getPassword(), user.getNickName(), "1", "0",
                String.valueOf(level), saved, content, remembered, String.valueOf(speed * 100),
                String.valueOf(AppConstants.timeLimits[level - 1]), l));
    }

    /**
     * Turns the scope picker that the label opened to an entry and confirms it. The entries of
     * this edition: my faculty, my school, the whole country, "my faculty" (the profile editor).
     */
    public static void pickScope(View label, int entry) {
        label.performClick();
        // The popup is the latest one the application has shown, opened by the label click just
        // before.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) popup.getContentView().findViewById(R.id.wheel_view)).setCurrentItem(entry);
        // Turning the wheel only sets the entry; the confirm click applies it.
        popup.getContentView().findViewById(R.id.confirm).performClick();
    }
}

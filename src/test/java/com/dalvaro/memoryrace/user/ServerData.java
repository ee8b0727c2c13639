/*
 * Static helpers that other tests share for seeding server data and driving views. Players, races,
 * follows and IM accounts are created through the app's own NetApi calls, each awaited through
 * call, which RecordsSeed performs. newUser signs a player in, then uses update to set and read
 * back the profile, putting the app's name and password back on the result. The rest run the main
 * looper until a condition holds, read toasts, and find, scroll and click rows and text in view
 * trees laid out at a fixed 480 by 800 size.
 */
package com.dalvaro.memoryrace.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.memoryrace.im.IMManager;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.memoryrace.memory.activity.RecordsSeed;
import com.dalvaro.netlibrary.NetApi;
import com.dalvaro.netlibrary.entity.UserAtribute;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Seeds the game server's stand-in through the app's own NetApi calls, and waits on the main looper. */
public final class ServerData {

    private ServerData() {
    }

    /** Taps the avatar and hands the picker's answer back: a small JPEG as the crop screen leaves it; that file. */
    public static File pickAvatar(Activity activity, int avatarId) throws IOException {
        // The click must start the picker for a result; otherwise picker is null and the
        // receiveResult line throws.
        activity.findViewById(avatarId).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File cropped = File.createTempFile("crop", ".jpg");
        Files.write(cropped.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        // Only the file's path reaches the screen, as the compress path of a single LocalMedia.
        media.setCompressPath(cropped.getPath());
        // Delivered as RESULT_OK for the same request Intent, so the activity's result handling
        // sees the picked media.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        return cropped;
    }

    public static NetApi api() {
        return NetApi.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper, its clock with it, until the condition holds (20 s at most). */
    public static void idleUntil(BooleanSupplier condition) {
        // Each pass gives 50 ms of looper time plus a 50 ms real sleep, so scheduled UI work runs
        // and network threads can answer; 400 passes make about 20 s.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of a checked exception.
                throw new AssertionError(e);
            }
        }
        // A last 100 ms idle delivers work posted just as the condition turned true, before the
        // final check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** One call's answer, or the VolleyError it failed with. */
    public static <T> T call(Consumer<SoapRequest.RequestListener<T>> request) {
        return RecordsSeed.call(request);
    }

    /**
     * A player signed up at the server with a nickname, gender and place; returns its profile as
     * getMyProfile gives it, with the name and password that the app keeps.
     */
    public static UserInfo newUser(String name, String nick, String gender, String province, String city) {
        // The reply is not checked; only the sign-in itself matters before attributes are set.
        ServerData.<String>call(l -> api().snsLoginCheck(name, "token-" + name, l));
        UserInfo user = new UserInfo();
        user.setUserName(name);
        // The same token is then sent as the password by every later call for this user.
        user.setPassword("token-" + name);
        return update(user, a -> {
            a.setNick_name(nick);
            a.setGender(gender);
            a.setProvince(province);
            a.setCity(city);
        });
    }

    /** Sends the attributes that change sets for user; returns its profile as the server now has it. */
    public static UserInfo update(UserInfo user, Consumer<UserAtribute> change) {
        UserAtribute atribute = new UserAtribute();
        atribute.setName(user.getUserName());
        atribute.setPassword(user.getPassword());
        change.accept(atribute);
        // The server must answer "1" to the JSON attributes, or the seeding fails here.
        assertEquals("1", ServerData.<String>call(l -> api().setUserAttributesByJson(new Gson().toJson(atribute), l)));
        UserInfo info = call(l -> api().getMyProfile(user.getUserName(), user.getPassword(), l));
        // The profile read back gets the name and password again, so it can be passed to calls
        // that need them.
        info.setUserName(user.getUserName());
        info.setPassword(user.getPassword());
        return info;
    }

    /** Registers user at the IM server and signs it in there, as the login chain does. */
    public static void signInIm(UserInfo user) {
        // The IM password is the app password with "im-" in front, the same as the login below.
        assertEquals("1", ServerData.<String>call(l -> api().registerImUser(user.getUserName(), "im-" + user.getPassword(), user.getNickName(), l)));
        boolean[] done = new boolean[1];
        IMManager.getInstance().login(user.getUserName(), "im-" + user.getPassword(), new BasicCallback() {
            @Override
            public void gotResult(int code, String message) {
                // Only code 0 counts as signed in; any other result leaves idleUntil waiting until
                // it times out.
                done[0] = code == 0;
            }
        });
        idleUntil(() -> done[0]);
    }

    /** Makes user the signed-in player, as the login chain leaves it. */
    public static void signIn(UserInfo user) {
        // Only stores the user locally; nothing is sent to the server.
        UserManager.getInstance().saveUserInfo(user);
    }

    /** A race of user at a level (standard game id) and speed per minute; returns its game exec id. */
    public static String race(UserInfo user, int level, int speed) {
        // Speed is multiplied by 100, so speed 30 sends "3000"; the digit strings and the "60" are
        // the same for every seeded race.
        String saved = call(l -> api().saveGameExec(user.getUserName(), user.getPassword(), user.getNickName(), "0", "0",
                String.valueOf(level), "1234", "1234", "1234", String.valueOf(speed * 100), "60", l));
        return saved;
    }

    public static void follow(UserInfo fan, UserInfo target) {
        // Sends target's user id, so target must be a profile read from the server, such as
        // newUser returns.
        assertEquals("1", ServerData.<String>call(l -> api().addFanTarget(fan.getUserName(), fan.getPassword(), target.getUserId(), l)));
    }

    /** The text of the latest toast: a plain one's, or the first text of a banner's own view. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with its own view has no plain text to read, so its view tree is searched
        // instead.
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : firstText(toast.getView());
    }

    /**
     * Searches depth-first in child order and returns the first TextView's text, or null if there
     * is none.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * A fixed 480 by 800 size lets the RecyclerView create rows without a real window.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** The list's row at position, scrolled into view; null while there is none. */
    public static View row(RecyclerView list, int position) {
        // Laid out before scrolling so the list knows its size, and again after so the row at
        // position is bound.
        layOut(list);
        list.scrollToPosition(position);
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Scrolls the list to its end, where the refresh layout asks for the next page. */
    public static void scrollToEnd(RecyclerView list) {
        layOut(list);
        // A very large offset simply stops at the list's last row.
        list.scrollBy(0, 1000000);
    }

    /** Clicks the first view under root that shows text. */
    public static void clickText(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no " + text);
        }
        view.performClick();
    }

    private static View withText(View view, String text) {
        // Matches the whole text exactly, depth-first, so the first match in child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

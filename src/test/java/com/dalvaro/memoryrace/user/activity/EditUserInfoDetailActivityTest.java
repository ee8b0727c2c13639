/*
 * Drives the profile editor end to end against GameServer, which runs once for the class. One test
 * fills every field through its own widget: text inputs, wheel popups for gender and faculty, a
 * date dialog, and a three-wheel area picker. It then saves and checks that the values reach both
 * the server profile and the local user copy. A second test picks an avatar and follows it to the
 * upload, the served file and the IM account. A third test checks that the area picker dims the
 * screen only while it is open. The static helpers dig the wheels, buttons and date picker out of
 * popups and dialogs that the activity creates at run time.
 */
package com.dalvaro.memoryrace.user.activity;

import static com.dalvaro.memoryrace.user.ServerData.api;
import static com.dalvaro.memoryrace.user.ServerData.call;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOverlay;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.common.widget.wheel.WheelView;
import com.dalvaro.memoryrace.user.ServerData;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.entity.UserInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class EditUserInfoDetailActivityTest {

    /**
     * All tests share one server, so each test signs in a user created under its own name, such as
     * 3_editor or 3_edit_dim.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        GameServer.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    /**
     * Popups are not part of the activity's view tree, so they are reached through the application
     * shadow, which keeps only the most recently shown one.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Turns the wheel until its middle row shows text. */
    private static void pick(WheelView wheel, String text) {
        // Tries positions 0 to 99 and reads the child at getChildCount() / 2; with 5 visible rows
        // that is index 2. If no position shows the text, it throws AssertionError naming it.
        for (int i = 0; i < 100; i++) {
            wheel.setCurrentItem(i);
            if (text.equals(((TextView) wheel.getChildAt(wheel.getChildCount() / 2)).getText().toString())) {
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static List<Button> buttons(View view, List<Button> found) {
        // Walks the tree depth-first and appends every Button it meets, in child order. It does
        // not look inside a Button, and it returns the same list it was given.
        if (view instanceof Button) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        // The instanceof check in the loop condition skips plain views, so a leaf that is not a
        // DatePicker falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker picker = datePicker(((ViewGroup) view).getChildAt(i));
            if (picker != null) {
                return picker;
            }
        }
        return null;
    }

    @Test
    public void savedEditsReachTheServerAndTheLocalUser() {
        UserInfo me = ServerData.newUser("3_editor", "Old", "男", "浙江", "杭州");
        ServerData.signIn(me);
        // setup() runs the activity to resumed, and by then the inputs are already filled from the
        // signed-in user, as the "Old" check shows.
        EditUserInfoDetailActivity activity = Robolectric.buildActivity(EditUserInfoDetailActivity.class).setup().get();
        assertEquals("Old", ((EditText) activity.findViewById(R.id.nickname_input)).getText().toString());

        ((EditText) activity.findViewById(R.id.nickname_input)).setText("New");
        ((EditText) activity.findViewById(R.id.signature_input)).setText("hello");
        ((EditText) activity.findViewById(R.id.qq_input)).setText("12345");

        activity.findViewById(R.id.gender_layout).performClick();
        pick(latestPopup().getContentView().findViewById(R.id.wheel_view), "女");
        latestPopup().getContentView().findViewById(R.id.confirm).performClick();

        activity.findViewById(R.id.current_faculty_layout).performClick();
        // Confirms without turning the wheel, so the faculty kept is the wheel's starting row,
        // which the later checks expect to be 计算机系.
        latestPopup().getContentView().findViewById(R.id.confirm).performClick();

        activity.findViewById(R.id.birthday_layout).performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (2001, 1, 3) means February 3rd and is saved as
        // "2001-02-03".
        datePicker(dates.getWindow().getDecorView()).updateDate(2001, 1, 3);
        List<Button> dateButtons = buttons(dates.getWindow().getDecorView(), new ArrayList<>());
        // Takes the last Button in the dialog's tree as the confirming one; the order comes from
        // the depth-first walk in buttons().
        dateButtons.get(dateButtons.size() - 1).performClick();

        activity.findViewById(R.id.location_layout).performClick();
        View area = latestPopup().getContentView();
        pick(area.findViewById(R.id.wheel_province), "江苏");
        pick(area.findViewById(R.id.wheel_city), "苏州");
        pick(area.findViewById(R.id.wheel_district), "昆山市");
        // On confirm the three picked names are joined with single spaces into location_input.
        area.findViewById(R.id.city_picker_confirm).performClick();
        assertEquals("江苏 苏州 昆山市", ((TextView) activity.findViewById(R.id.location_input)).getText().toString());

        activity.findViewById(R.id.secondaryButton).performClick();
        // The save is asynchronous, so the test waits for the 保存成功 toast before it reads anything
        // back.
        ServerData.idleUntil(() -> "保存成功".equals(ServerData.toastText()));

        UserInfo saved = call(l -> api().getMyProfile(me.getUserName(), me.getPassword(), l));
        // The same nine checks run on the server's copy and on UserManager's copy, so a save that
        // updates only one of them fails.
        for (UserInfo user : new UserInfo[]{saved, UserManager.getInstance().getUserInfo()}) {
            assertEquals("New", user.getNickName());
            assertEquals("hello", user.getSignature());
            assertEquals("女", user.getGender());
            assertEquals("计算机系", user.getFaculty());
            assertEquals("2001-02-03", user.getBirthday());
            assertEquals("江苏", user.getProvince());
            assertEquals("苏州", user.getCity());
            assertEquals("昆山市", user.getDistrict());
            assertEquals("12345", user.getQq());
        }
    }

    @Test
    public void pickedAvatarIsUploadedSavedAndSentToIm() throws Exception {
        UserInfo me = ServerData.newUser("3_edit_face", "Face", "男", "浙江", "杭州");
        ServerData.signInIm(me);
        ServerData.signIn(me);
        EditUserInfoDetailActivity activity = Robolectric.buildActivity(EditUserInfoDetailActivity.class).setup().get();

        File cropped = ServerData.pickAvatar(activity, R.id.avatar_view);
        // The upload finishes asynchronously; a head image URL on the stored user marks its end.
        ServerData.idleUntil(() -> UserManager.getInstance().getUserInfo().getHeadImageUrl() != null);

        assertEquals(activity.getString(R.string.upload_ok), ServerData.toastText());
        String head = UserManager.getInstance().getUserInfo().getHeadImageUrl();
        assertTrue(head.startsWith("http://www.app-server.example/"));
        try (InputStream served = new URL(head).openStream()) {
            // The bytes served at the new URL must match the cropped file exactly.
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), served.readAllBytes());
        }
        assertEquals("jpg", ServerData.<UserInfo>call(l -> api().getMyProfile(me.getUserName(), me.getPassword(), l)).getIconExt());
        assertEquals(cropped.getPath(), JMessageClient.getMyInfo().getAvatarFile().getPath());
    }

    @Test
    public void theAreaPickerDimsTheScreenUntilItCloses() {
        ServerData.signIn(ServerData.newUser("3_edit_dim", "Dim", "男", "浙江", "杭州"));
        EditUserInfoDetailActivity activity = Robolectric.buildActivity(EditUserInfoDetailActivity.class).setup().get();
        // The dimming is looked for on the overlay of the window's root view.
        ViewOverlay overlay = activity.getWindow().getDecorView().getRootView().getOverlay();

        activity.findViewById(R.id.location_layout).performClick();
        // isEmpty is not public API on ViewOverlay, so it is called through reflection; the
        // overlay is non-empty while the area picker is showing.
        assertFalse(ReflectionHelpers.<Boolean>callInstanceMethod(overlay, "isEmpty"));
        latestPopup().getContentView().findViewById(R.id.city_picker_cancel).performClick();
        assertTrue(ReflectionHelpers.<Boolean>callInstanceMethod(overlay, "isEmpty"));
    }
}

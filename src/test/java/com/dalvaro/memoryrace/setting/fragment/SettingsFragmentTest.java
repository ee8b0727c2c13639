/*
 * Covers the settings tab of MainActivity. openSettings saves a user, builds the activity and
 * switches the pager to page 3, idling the main looper around the switch so the fragment's views
 * exist. Tests click rows and check what was stored, which screen started next, or the yes/no
 * dialog found under the tag yesnoDialog. The update check reads its newest record from a
 * properties file named by the pgyer.newest system property. That property is cleared after each
 * test.
 */
package com.dalvaro.memoryrace.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.guide.activity.GuideActivity;
import com.dalvaro.memoryrace.guide.activity.PrivateProtocolActivity;
import com.dalvaro.memoryrace.main.activity.MainActivity;
import com.dalvaro.memoryrace.memory.activity.HowMemoryActivity;
import com.dalvaro.memoryrace.setting.activity.ComplanitActivity;
import com.dalvaro.memoryrace.user.activity.LoginActivity;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.memoryrace.util.PrefsHelper;
import com.dalvaro.netlibrary.entity.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import cn.jpush.im.android.api.JMessageClient;
import gameserver.ImAccounts;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @After
    public void clearUpdateRecord() {
        // System properties outlive a test, so without this the last record written would be read
        // by the next test's update check.
        System.clearProperty("pgyer.newest");
    }

    private static MainActivity openSettings() {
        UserInfo user = new UserInfo();
        user.setUserName("settings_user");
        user.setPassword("secret");
        UserManager.getInstance().saveUserInfo(user);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first idle lets the pager's fragments attach before switching, and the second lets
        // page 3's views be created.
        shadowOf(Looper.getMainLooper()).idle();
        // False jumps straight to page 3 without a smooth scroll.
        activity.<com.shizhefei.view.viewpager.SViewPager>findViewById(R.id.tabmain_viewPager).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String nextStarted(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Gives null when nothing was started; each call consumes one recorded start.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static DialogFragment dialog(MainActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("yesnoDialog");
    }

    @Test
    public void showResultNumbersSwitchReadsAndStoresTheSettingAndVibrateToggles() {
        // Set before opening so the switch's first state comes from the stored setting.
        AppConstants.setShowResultNum(true);
        MainActivity activity = openSettings();
        CheckBox showNumbers = activity.findViewById(R.id.sound_switch);
        assertTrue(showNumbers.isChecked());
        showNumbers.performClick();
        assertFalse(AppConstants.isShowResultNum());
        // A fresh activity shows the switch unchecked, proving the change was stored and not only
        // shown.
        assertFalse(openSettings().<CheckBox>findViewById(R.id.sound_switch).isChecked());

        CheckBox vibrate = activity.findViewById(R.id.usp_cb_vibrate);
        boolean before = vibrate.isChecked();
        // Clicking the label, not the box, must still toggle the box.
        activity.findViewById(R.id.usp_tv_vibrate).performClick();
        assertEquals(!before, vibrate.isChecked());
    }

    @Test
    public void rowsOpenHowToMemoriseTheGuideThePrivacyAgreementAndTheComplaintForm() {
        MainActivity activity = openSettings();
        activity.findViewById(R.id.how_memory_arrow).performClick();
        // The arrow alone starts nothing; only the icon and the whole row open the how-to screen.
        assertNull(nextStarted(activity));
        activity.findViewById(R.id.how_memory_icon).performClick();
        assertEquals(HowMemoryActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.how_memory).performClick();
        assertEquals(HowMemoryActivity.class.getName(), nextStarted(activity));

        activity.findViewById(R.id.bt_settings_newPlayerGuide).performClick();
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // The default of true makes a missing extra fail, so false must really be sent.
        assertFalse(guide.getBooleanExtra("isGONextActivity", true));

        activity.findViewById(R.id.usp_layout_title).performClick();
        assertEquals(PrivateProtocolActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.usp_layout_complain).performClick();
        assertEquals(ComplanitActivity.class.getName(), nextStarted(activity));
    }

    private static void checkUpdate(MainActivity activity, String record) throws IOException {
        // With null no property is set, so the check finds no newer record.
        if (record != null) {
            File file = File.createTempFile("newest", ".properties");
            try (FileWriter out = new FileWriter(file)) {
                out.write(record);
            }
            // Points the update check at the temp file; the @After method clears this again.
            System.setProperty("pgyer.newest", file.getPath());
        }
        activity.findViewById(R.id.update_label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkForUpdateShowsNoUpdateAFailureOrTheNewVersionToDownload() throws IOException {
        MainActivity activity = openSettings();
        checkUpdate(activity, null);
        assertEquals(activity.getString(R.string.found_new_not_avi), ShadowToast.getTextOfLatestToast());

        // A versionCode that does not parse as a number gives the check-error toast.
        checkUpdate(activity, "versionCode=not a number\n");
        assertEquals(activity.getString(R.string.check_error), ShadowToast.getTextOfLatestToast());

        // versionCode 999 brings up the dialog, whose title is the found-new text, a line break
        // and the release note.
        checkUpdate(activity, "versionCode=999\ndownloadURL=http://www.appserver.example/race.apk\nreleaseNote=Faster races\n");
        DialogFragment dialog = dialog(activity);
        assertEquals(activity.getString(R.string.found_new_avi) + "\nFaster races",
                ((TextView) dialog.getView().findViewById(R.id.dialog_title)).getText().toString());
        // Clicking main_cancel logs the download URL as the first entry under the PgyUpdateManager
        // tag.
        dialog.getView().findViewById(R.id.main_cancel).performClick();
        assertTrue(ShadowLog.getLogsForTag("PgyUpdateManager").get(0).msg.contains("http://www.appserver.example/race.apk"));
    }

    @Test
    public void logOutClearsTheSavedUserAndOpensLogin() {
        MainActivity activity = openSettings();
        // The user is registered and signed in at the IM server so that the logout can be seen
        // signing it out.
        ImAccounts.register("settings_user", "secret", "Settler");
        JMessageClient.login("settings_user", "secret", null);
        assertEquals("settings_user", JMessageClient.getMyUserName());
        activity.findViewById(R.id.dialog_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = dialog(activity);
        assertEquals(activity.getString(R.string.logout_me),
                ((TextView) dialog.getView().findViewById(R.id.dialog_title)).getText().toString());
        // Clicking main_cancel confirms the logout: the saved user is gone, user_info is stored as
        // empty text, IM has no user, login starts and MainActivity finishes.
        dialog.getView().findViewById(R.id.main_cancel).performClick();
        assertNull(UserManager.getInstance().getUserInfo());
        assertEquals("", PrefsHelper.getString("user_info", null));
        assertNull(JMessageClient.getMyUserName());
        assertEquals(LoginActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }
}

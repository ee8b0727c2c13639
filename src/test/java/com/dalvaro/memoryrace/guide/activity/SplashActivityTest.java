/*
 * Drives the splash screen under Robolectric through each start-up path: the permission
 * explanation dialog leading to the runtime request, the location lookup that fills the stored
 * address keys, the two-second timer that picks the next screen, the update check, and the
 * denied-permission dialog. The ShadowCityGeocoder registered in @Config replaces the platform
 * geocoder for every test, so a known coordinate always resolves to one fixed address. setUp
 * clears the stored user before each test, so routing starts signed out. Started intents are read
 * from the application shadow in start order, and each read consumes one intent.
 */
package com.dalvaro.memoryrace.guide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.main.activity.MainActivity;
import com.dalvaro.memoryrace.ui.dialog.PermissionDialog;
import com.dalvaro.memoryrace.user.activity.LoginActivity;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.memoryrace.util.PrefsHelper;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashActivityTest.ShadowCityGeocoder.class)
public class SplashActivityTest {

    /**
     * The five permissions the splash is expected to request, in the exact order the runtime
     * request must carry them. Tests that grant this whole set move past the permission step and
     * go straight to location and the timer.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO};

    /** The platform geocoder answers for one spot in Hangzhou only. */
    @Implements(Geocoder.class)
    public static class ShadowCityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Matches within 0.01 degrees on each axis. For example, 30.275, 120.145 still
            // resolves, while 30.29 is 0.02 away and returns an empty list.
            if (Math.abs(latitude - 30.27) > 0.01 || Math.abs(longitude - 120.15) > 0.01) {
                return Collections.emptyList();
            }
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("浙江省");
            address.setLocality("杭州市");
            address.setSubLocality("西湖区");
            address.setAddressLine(0, "浙江省杭州市西湖区文三路 1 号");
            return Collections.singletonList(address);
        }
    }

    /**
     * Fetched fresh in setUp. It is used to grant permissions, map service binds and pop started
     * intents.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Without this, a user saved by an earlier test would stay stored, and the first two
        // launches in the routing test would reach the main screen instead of the guide or login.
        UserManager.getInstance().clearUserInfo();
    }

    /**
     * Polls up to 200 times, checking before each idle, then draining the main looper and sleeping
     * 50 ms. That allows about 10 s of real time for work finished on other threads, which idling
     * a paused looper alone cannot complete. It fails the test when the tries run out.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /**
     * Returns null when nothing was started. Each call removes the intent it returns, so two calls
     * never see the same start.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Compares only the target class name; extras and flags are not checked.
     */
    private void assertStarted(Class<? extends Activity> screen) {
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void showsBackgroundThenPermissionDialogThenRuntimeRequest() throws Exception {
        // AndPermission's request goes through its bridge service; hand it the real one.
        BridgeService service = Robolectric.buildService(BridgeService.class).create().get();
        // The action is the package name plus ".andpermission.bridge", scoped to this package.
        // Mapping it to the created service's binder means that when the library binds, the shadow
        // application hands back a live service rather than finding none.
        Intent bind = new Intent(app.getPackageName() + ".andpermission.bridge").setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, BridgeService.class), service.onBind(bind));

        // setup() runs create, start and resume, so the background is already applied when it
        // returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.imageView).getBackground());

        // Advancing 100 ms of looper time runs whatever the splash posted after resuming, and the
        // permission dialog must be showing by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog);
        assertTrue(dialog.isShowing());

        // The request after confirming is started asynchronously, so the test polls for the intent
        // instead of reading it once.
        dialog.findViewById(R.id.permission_certain).performClick();
        assertTrue(!dialog.isShowing());
        final Intent[] request = new Intent[1];
        // A one-element array lets the lambda keep the intent it popped, since a lambda may only
        // capture effectively final locals.
        waitFor(() -> (request[0] = nextStarted()) != null);
        assertEquals(BridgeActivity.class.getName(), request[0].getComponent().getClassName());
        // List equality compares position by position, so the request must keep the array's order,
        // not just the same permissions.
        assertEquals(Arrays.asList(PERMISSIONS),
                Arrays.asList(request[0].getStringArrayExtra("KEY_PERMISSIONS")));
    }

    @Test
    public void grantedPermissionsStoreTheLocationOnEveryLaunch() throws Exception {
        // All permissions are granted up front, so the splash reads the location without any
        // dialog.
        shadowOf(app).grantPermissions(PERMISSIONS);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(30.27);
        location.setLongitude(120.15);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The last known GPS fix sits on the one spot the shadow geocoder answers for, so the
        // lookup yields the fixed address.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // a later launch: the keys are blanked at start and must be found again
        PrefsHelper.putString("key_province", "上海市");
        PrefsHelper.putBoolean("is_show_start_guide", true);

        Robolectric.buildActivity(SplashActivity.class).setup();

        // The detail key serves as the sign that the lookup finished. After that, the stale
        // province written above must have been replaced with the looked-up value.
        waitFor(() -> !PrefsHelper.getString("key_detail_address", "").isEmpty());
        assertEquals("浙江省", PrefsHelper.getString("key_province", ""));
        assertEquals("杭州市", PrefsHelper.getString("key_city", ""));
        assertEquals("西湖区", PrefsHelper.getString("key_district", ""));
        assertEquals("浙江省杭州市西湖区文三路 1 号", PrefsHelper.getString("key_detail_address", ""));
    }

    @Test
    public void afterTwoSecondsGoesToGuideMainOrLogin() {
        shadowOf(app).grantPermissions(PERMISSIONS);

        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        // At 1900 ms nothing has started yet. The next 100 ms reaches 2000 ms, and with no guide
        // flag and no user the splash goes to the guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertStarted(GuideActivity.class);
        // The splash finishes itself after navigating, so it is not left under the next screen.
        assertTrue(first.get().isFinishing());

        // With the guide flag set and still no stored user, the same two seconds lead to login
        // instead.
        PrefsHelper.putBoolean("is_show_start_guide", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertStarted(LoginActivity.class);

        // Storing any user with a name is enough for the third launch to route to the main screen.
        UserInfo user = new UserInfo();
        user.setUserName("3_ada");
        UserManager.getInstance().saveUserInfo(user);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertStarted(MainActivity.class);
    }

    @Test
    public void updateCheckFailureGoesOnAndAnUpdateShowsItsReleaseNote() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // The "pgyer.newest" system property points the update check at a file in the cache
        // directory. The file does not exist yet, so the first launch's check cannot read it.
        File newest = new File(app.getCacheDir(), "newest.properties");
        System.setProperty("pgyer.newest", newest.getPath());
        try {
            // the record can't be read: the check fails and the splash goes on
            Robolectric.buildActivity(SplashActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertStarted(GuideActivity.class);

            // A record with version code 2, a download link and a release note. The test expects
            // it to count as newer than the installed build.
            Files.write(newest.toPath(), "versionCode=2\ndownloadURL=http://www.appserver.example/mr.apk\nreleaseNote=新增英雄榜\n"
                    .getBytes(StandardCharsets.UTF_8));
            Robolectric.buildActivity(SplashActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // With an update pending, the timer does not navigate; the dialog holds the splash
            // until it is answered.
            assertNull(nextStarted());
            SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
            TextView title = dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text);
            // The title must be the heading, one whitespace character, then the release note. \s
            // accepts either a space or a newline between them.
            assertTrue(title.getText().toString().matches("发现新版本\\s新增英雄榜"));
            // Declining the update lets the splash go on to the guide, the same as a failed check.
            dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
            assertStarted(GuideActivity.class);
        } finally {
            // Cleared in finally, so the property never carries over into other tests, even when
            // an assertion fails.
            System.clearProperty("pgyer.newest");
        }
    }

    @Test
    public void permissionsDeniedForGoodSettingsOrCancelBothGoOn() {
        List<String> denied = Arrays.asList(PERMISSIONS);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Calls the denied-permission action directly with every permission, skipping the runtime
        // request entirely.
        new DeniedPermissionAction(splash).onAction(denied);
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the denial dialog lets the usual two-second timer route on to the guide.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertStarted(GuideActivity.class);

        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        new DeniedPermissionAction(splash).onAction(denied);
        dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // Confirming opens the app's details settings for a result instead of navigating at once.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent settings = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Feeding RESULT_OK back to the splash stands for returning from settings. The timer then
        // continues to the guide even though nothing was granted.
        shadowOf(splash).receiveResult(settings, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertStarted(GuideActivity.class);
    }
}

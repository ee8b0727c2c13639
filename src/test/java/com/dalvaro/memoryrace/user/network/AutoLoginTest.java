/*
 * Starts the game server, clears any IM sign-in, seeds a server user that has logged in once and
 * saves it on the device, then launches SplashActivity. Main-looper time is advanced in 100 ms
 * steps with short real sleeps, so work on other threads can finish, until an activity has been
 * started and the IM client has a signed-in name. The test then checks that MainActivity came
 * next, the IM user name, and a server login count of two.
 */
package com.dalvaro.memoryrace.user.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.dalvaro.memoryrace.guide.activity.SplashActivity;
import com.dalvaro.memoryrace.main.activity.MainActivity;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.memoryrace.util.PrefsHelper;
import com.dalvaro.netlibrary.NetApiTest;
import com.dalvaro.netlibrary.entity.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.jpush.im.android.api.JMessageClient;
import gameserver.GameServer;
import gameserver.ImAccounts;

/** A saved user is signed in again when the app starts. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

    @Before
    public void setUp() throws Exception {
        GameServer.start();
        // JMessageClient keeps the signed-in name in a static field, so a session left by another
        // test would make the wait loop below stop early.
        JMessageClient.logout();
    }

    @After
    public void tearDown() {
        GameServer.stop();
    }

    @Test
    public void splashSignsTheSavedUserInAgainAndOpensMain() throws Exception {
        // The first snsLoginCheck creates the account and counts as its first login; the final
        // check expects the splash to add the second.
        NetApiTest.<String>call(l -> NetApiTest.api().snsLoginCheck("3_auto", "tokA", l));
        ImAccounts.register("3_auto", "123456", "Auto");
        UserInfo user = new UserInfo();
        user.setUserName("3_auto");
        user.setPassword("tokA");
        UserManager.getInstance().saveUserInfo(user);
        PrefsHelper.putBoolean("is_show_start_guide", true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = null;
        for (int i = 0; i < 100 && (next == null || JMessageClient.getMyUserName() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            // getNextStartedActivity removes what it returns, so only the first intent found is
            // kept.
            next = next != null ? next : shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3_auto", JMessageClient.getMyUserName());
        UserInfo onServer = NetApiTest.call(l -> NetApiTest.api().getMyProfile("3_auto", "tokA", l));
        assertEquals(2, onServer.getLoginTimes());
    }
}

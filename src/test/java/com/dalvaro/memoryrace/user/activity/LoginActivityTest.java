/*
 * Runs LoginActivity against GameServer and the JMessageClient account. Each test starts the
 * server and clears the stored user and the IM session first. The WeChat identity is chosen by the
 * system property umeng.wechat.account. It holds either a path to a properties file written by
 * weixinAccount, or one of the words cancel or error. Outcomes are read from the next started
 * activity, the saved user, the server profile and the last toast. Both helpers that read these
 * poll with waitFor, because the login completes asynchronously.
 */
package com.dalvaro.memoryrace.user.activity;

import static com.dalvaro.memoryrace.memory.activity.RecordsSeed.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.guide.activity.PrivateProtocolActivity;
import com.dalvaro.memoryrace.main.activity.MainActivity;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.memoryrace.util.PrefsHelper;
import com.dalvaro.netlibrary.NetApiTest;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import cn.jpush.im.android.api.JMessageClient;
import gameserver.GameServer;

/** Signing in from the login screen, against the game server's and the IM service's stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Unlike the other classes, the server is started per test here, because one test stops it
     * early to simulate a network failure.
     */
    @Before
    public void setUp() throws Exception {
        GameServer.start();
        UserManager.getInstance().clearUserInfo();
        JMessageClient.logout();
    }

    @After
    public void tearDown() {
        // The property is cleared so that an account chosen by one test cannot leak into the next.
        System.clearProperty("umeng.wechat.account");
        GameServer.stop();
    }

    /** The WeChat account that the sign-in stand-in answers with. */
    private static void weixinAccount(String uid, String token) throws Exception {
        // Writes UTF-8 properties because province and city are Chinese text. The name written is
        // "Wei " + uid, which becomes the nickname "Wei wx1", and the token becomes the password
        // that getMyProfile is called with.
        File file = File.createTempFile("weixin", ".properties");
        file.deleteOnExit();
        try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            out.write("uid=" + uid + "\nname=Wei " + uid + "\niconurl=http://www.iconhost.example/icon/0/0.jpg\n"
                    + "accessToken=" + token + "\nexpires_in=7200\nprovince=浙江\ncity=杭州\n");
        }
        System.setProperty("umeng.wechat.account", file.getPath());
    }

    private static Intent nextActivity(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda store its result. The short-circuit keeps the first
        // Intent found, so a later poll cannot replace it with null.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The text of the coloured banner that ToastUtil shows last. */
    private static String banner() throws InterruptedException {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        // A toast built with a custom view carries its message in tv_msg_text; a plain toast is
        // read through ShadowToast.
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) toast.getView().findViewById(R.id.tv_msg_text)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void weixinLoginSavesTheUserSignsInToImAndOpensMain() throws Exception {
        weixinAccount("wx1", "tok1");
        // Set before opening; the server profile later shows this district, so the login sends
        // what is stored locally.
        PrefsHelper.putString("key_district", "西湖区");
        LoginActivity activity = open();

        activity.findViewById(R.id.weixin_login_view).performClick();

        assertEquals(MainActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The saved user is read straight from the user_info preference as JSON, not through
        // UserManager.
        UserInfo saved = new Gson().fromJson(PrefsHelper.getString("user_info", null), UserInfo.class);
        assertEquals("3_wx1", saved.getUserName());
        assertEquals("Wei wx1", saved.getNickName());
        assertEquals("3_wx1", JMessageClient.getMyUserName());
        // The server account is named "3_" + uid, and its id must match the locally saved one.
        UserInfo onServer = NetApiTest.call(l -> NetApiTest.api().getMyProfile("3_wx1", "tok1", l));
        assertEquals(saved.getUserId(), onServer.getUserId());
        assertEquals("西湖区", onServer.getDistrict());
        // the WeChat avatar is fetched and uploaded as the user's own
        waitFor(() -> String.valueOf(UserManager.getInstance().getUserInfo().getHeadImageUrl())
                .startsWith("http://www.appserver.example/icon/"));

        // signing in again keeps what the profile editor set, which the login doesn't know
        NetApiTest.<String>call(l -> NetApiTest.api().setUserAttributesByJson(
                "{\"name\":\"3_wx1\",\"password\":\"tok1\",\"faculty\":\"数学系\"}", l));
        LoginActivity again = open();
        again.findViewById(R.id.weixin_login_view).performClick();
        assertEquals(MainActivity.class.getName(), nextActivity(again).getComponent().getClassName());
        UserInfo kept = NetApiTest.call(l -> NetApiTest.api().getMyProfile("3_wx1", "tok1", l));
        assertEquals("数学系", kept.getFaculty());
    }

    @Test
    public void loginCheckRefusalsShowTheirToastsAndStay() throws Exception {
        // An empty access token is refused with the generic login error.
        weixinAccount("wx2", "");
        LoginActivity activity = open();
        activity.findViewById(R.id.weixin_login_view).performClick();
        assertEquals(string(R.string.c_login_error), banner());

        // Two checks for 3_wx3 leave "new" as its latest token; the test expects logging in with
        // "old" to get the token-invalid hint.
        NetApiTest.<String>call(l -> NetApiTest.api().snsLoginCheck("3_wx3", "old", l));
        NetApiTest.<String>call(l -> NetApiTest.api().snsLoginCheck("3_wx3", "new", l));
        weixinAccount("wx3", "old");
        // Reset before each click so banner() waits for the new toast rather than returning the
        // previous one.
        ShadowToast.reset();
        activity.findViewById(R.id.weixin_login_view).performClick();
        assertEquals(string(R.string.c_token_invalid_hint), banner());

        // Changing test1's token makes the debuggable test-account login fail.
        NetApiTest.<String>call(l -> NetApiTest.api().snsLoginCheck("test1", "another", l));
        // login_button logs in with the test account only when the app is debuggable, which is why
        // this flag is set first.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ShadowToast.reset();
        activity.findViewById(R.id.login_button).performClick();
        assertEquals(string(R.string.c_login_failure), banner());

        // After all three refusals nothing was started and no user was stored.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(UserManager.getInstance().getUserInfo());
    }

    @Test
    public void cancelledOrFailedAuthShowsItsToastAndStays() throws Exception {
        // cancel and error are not file paths; they choose an auth cancellation and an auth
        // failure.
        System.setProperty("umeng.wechat.account", "cancel");
        LoginActivity activity = open();
        activity.findViewById(R.id.weixin_login_view).performClick();
        assertEquals(string(R.string.third_party_auth_cancelled), banner());

        System.setProperty("umeng.wechat.account", "error");
        ShadowToast.reset();
        activity.findViewById(R.id.weixin_login_view).performClick();
        assertEquals(string(R.string.get_follower_info_error), banner());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void testAccountLogsInInDebuggableBuilds() throws Exception {
        LoginActivity activity = open();
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;

        activity.findViewById(R.id.login_button).performClick();

        assertEquals(MainActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
        assertEquals("test1", UserManager.getInstance().getUserInfo().getUserName());
        assertEquals("test1", JMessageClient.getMyUserName());
    }

    @Test
    public void serverDownShowsTheNetworkErrorThroughHandleError() throws Exception {
        // Stopped before the click, so the request fails at the network level and the error
        // reaches the network_error toast.
        GameServer.stop();
        weixinAccount("wx4", "tok4");
        LoginActivity activity = open();

        activity.findViewById(R.id.weixin_login_view).performClick();

        assertEquals(string(R.string.network_error), banner());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void agreementLinkOpensThePrivacyProtocol() {
        LoginActivity activity = open();

        activity.findViewById(R.id.login_agreement_view).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PrivateProtocolActivity.class.getName(), next.getComponent().getClassName());
    }
}

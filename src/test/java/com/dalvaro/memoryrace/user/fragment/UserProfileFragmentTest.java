/*
 * Tests the 我的 tab of MainActivity, UserProfileFragment, against GameServer. meTab() opens that
 * tab for the signed-in user. page() finds one of the fragment's child pages by its exact class:
 * ChallengeListFragment for best records, ExecListFragment for race history and CollectFragment
 * for collections. Tests seed follows, races and collections through ServerData before signing in,
 * then check the header, the avatar upload and its failure modes, and what each page's rows open.
 * One test makes sure an upload callback arriving after the activity is destroyed does not throw.
 */
package com.dalvaro.memoryrace.user.fragment;

import static com.dalvaro.memoryrace.user.ServerData.api;
import static com.dalvaro.memoryrace.user.ServerData.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.main.activity.MainActivity;
import com.dalvaro.memoryrace.memory.activity.MemoryGameExecDetailActivity;
import com.dalvaro.memoryrace.user.ServerData;
import com.dalvaro.memoryrace.user.activity.EditUserInfoDetailActivity;
import com.dalvaro.memoryrace.user.activity.FansListActivity;
import com.dalvaro.memoryrace.user.activity.MyCareAboutListActivity;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.dalvaro.netlibrary.upload.IconUploader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import cn.jpush.im.android.api.JMessageClient;
import gameserver.GameServer;

/** The Me tab of MainActivity and its three tabs: best records, race history, collections. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        GameServer.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    /** MainActivity with its Me tab shown, for the signed-in user. */
    private static MainActivity meTab() {
        // The tab is picked by its label text in main_indicator. The wait ends once
        // profile_nickname is in the view tree, meaning the fragment's view is attached.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerData.clickText(activity.findViewById(R.id.main_indicator), "我的");
        ServerData.idleUntil(() -> activity.findViewById(R.id.profile_nickname) != null);
        return activity;
    }

    private static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof UserProfileFragment) {
                FragmentManager pages = tab.getChildFragmentManager();
                for (Fragment page : pages.getFragments()) {
                    // The class is compared exactly, so a subclass of the requested type is not
                    // returned.
                    if (page.getClass() == type) {
                        return type.cast(page);
                    }
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void meTabShowsTheSignedInUserAndItsThreeTabs() {
        UserInfo me = ServerData.newUser("3_me", "Me", "女", "浙江", "杭州");
        for (String name : new String[]{"3_fan_a", "3_fan_b"}) {
            ServerData.follow(ServerData.newUser(name, name, "男", "江苏", "南京"), me);
        }
        ServerData.follow(me, ServerData.newUser("3_idol", "Idol", "男", "江苏", "南京"));
        // update() returns the changed user, which replaces me, so the signed-in user carries the
        // new signature.
        me = ServerData.update(me, a -> a.setSignature("Practice daily"));
        ServerData.signIn(me);

        MainActivity activity = meTab();

        assertEquals("Me", text(activity, R.id.profile_nickname));
        // Only the leading city and a space are checked; the rest of the location text is not
        // fixed.
        assertTrue(text(activity, R.id.profile_location).startsWith("杭州 "));
        // Index 0 of getCompoundDrawables() is the left drawable, which shows the gender; for 女 it
        // comes from person_woman.
        Drawable gender = ((TextView) activity.findViewById(R.id.profile_location)).getCompoundDrawables()[0];
        assertEquals(R.drawable.person_woman, shadowOf(gender).getCreatedFromResId());
        // One followed user and two fans, seeded above, give the counts "1" and "2".
        assertEquals("1", text(activity, R.id.profile_following_count));
        assertEquals("2", text(activity, R.id.profile_fans_count));
        assertEquals("Practice daily", text(activity, R.id.profile_signature));
        assertNotNull(((ImageView) activity.findViewById(R.id.profile_avatar)).getDrawable());
        View tabs = activity.findViewById(R.id.profile_indicator);
        // Each tab label is clicked in turn; the test only requires that switching does not fail.
        for (int tab : new int[]{R.string.my_best_score, R.string.my_race_history, R.string.mycollect}) {
            ServerData.clickText(tabs, activity.getString(tab));
        }

        // Each click is checked on its own, so an activity left unconsumed in the queue would
        // break the next check.
        int[] opens = {R.id.profile_fans_label, R.id.profile_following_count, R.id.profile_edit};
        Class<?>[] screens = {FansListActivity.class, MyCareAboutListActivity.class, EditUserInfoDetailActivity.class};
        for (int i = 0; i < opens.length; i++) {
            activity.findViewById(opens[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void pickedAvatarIsUploadedSavedAndSentToIm() throws Exception {
        UserInfo me = ServerData.newUser("3_face", "Face", "男", "浙江", "杭州");
        ServerData.signInIm(me);
        ServerData.signIn(me);
        MainActivity activity = meTab();

        File cropped = ServerData.pickAvatar(activity, R.id.profile_avatar);
        ServerData.idleUntil(() -> UserManager.getInstance().getUserInfo().getHeadImageUrl() != null);

        assertEquals(activity.getString(R.string.upload_ok), ServerData.toastText());
        String url = UserManager.getInstance().getUserInfo().getHeadImageUrl();
        // The URL is passed as the assertion message, so a failure shows the URL that was actually
        // returned.
        assertTrue(url, url.startsWith("http://www.app-server.example/") && url.endsWith(".jpg"));
        UserInfo saved = call(l -> api().getMyProfile(me.getUserName(), me.getPassword(), l));
        assertEquals("jpg", saved.getIconExt());
        assertEquals(cropped.getPath(), JMessageClient.getMyInfo().getAvatarFile().getPath());
    }

    @Test
    public void refusedUploadShowsTheServersMessage() throws Exception {
        UserInfo me = ServerData.newUser("3_refused", "Refused", "男", "浙江", "杭州");
        // The password is changed only on the local copy, so the server refuses the upload, and
        // the refusal message is shown as a toast.
        me.setPassword("stale-token");
        ServerData.signIn(me);
        MainActivity activity = meTab();

        ServerData.pickAvatar(activity, R.id.profile_avatar);

        ServerData.idleUntil(() -> "invalid user name or password".equals(ServerData.toastText()));
        // After a refused upload the stored user still has no head image URL.
        assertNull(UserManager.getInstance().getUserInfo().getHeadImageUrl());
    }

    @Test
    public void uploadEndingAfterTheMeTabIsGoneDoesNotCrash() {
        ServerData.signIn(ServerData.newUser("3_gone", "Gone", "男", "浙江", "杭州"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ServerData.clickText(main.get().findViewById(R.id.main_indicator), "我的");
        ServerData.idleUntil(() -> main.get().findViewById(R.id.profile_nickname) != null);
        UserProfileFragment me = (UserProfileFragment) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof UserProfileFragment).findFirst().get();
        // The activity is taken to destroyed before the callback runs, while the fragment
        // reference is still held.
        main.pause().stop().destroy();

        // The callback gets a success code and a response body directly; the test passes as long
        // as no exception is thrown.
        new UploadProgressCallback(me).onResult(IconUploader.UPLOAD_SUCCESS_CODE, "<string>/icon/0/1.jpg</string>");
    }

    @Test
    public void bestRecordsShowOneRowPerLevelAndARowOpensItsRace() {
        UserInfo me = ServerData.newUser("3_best", "Best", "男", "浙江", "杭州");
        // Two level-1 races (20 and 35) and one level-3 race give two rows, one per level, and 35
        // is kept as the level-1 best.
        ServerData.race(me, 1, 20);
        String best = ServerData.race(me, 1, 35);
        ServerData.race(me, 3, 12);
        ServerData.signIn(me);
        MainActivity activity = meTab();

        ChallengeListFragment records = page(activity, ChallengeListFragment.class);
        ServerData.idleUntil(() -> records.execList.size() == 2);
        RecyclerView list = records.getView().findViewById(R.id.recyclerView);
        View row = ServerData.row(list, 0);
        // Level 1 is titled 1分钟 and shows the best score as 35/分钟; the level-3 row comes second as
        // 5分钟.
        assertEquals("1分钟", ((TextView) row.findViewById(R.id.exec_level_title)).getText().toString());
        assertEquals("35/分钟", ((TextView) row.findViewById(R.id.exec_level_speed)).getText().toString());
        assertEquals("5分钟", ((TextView) ServerData.row(list, 1).findViewById(R.id.exec_level_title)).getText().toString());

        ServerData.row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoryGameExecDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(best, detail.getStringExtra("GameExecID"));
        assertEquals(me.getUserId(), detail.getStringExtra("TargetUserID"));
        // The best level-1 race is reported as 60 seconds.
        assertEquals(60L, detail.getLongExtra("raceTotalTime", 0));
    }

    @Test
    public void raceHistoryPagesAndARowOpensItsRace() {
        UserInfo me = ServerData.newUser("3_history", "History", "男", "浙江", "杭州");
        String last = null;
        // Twelve level-2 races with scores 10 to 21; last holds the id of the twelfth.
        for (int i = 0; i < 12; i++) {
            last = ServerData.race(me, 2, 10 + i);
        }
        ServerData.signIn(me);
        MainActivity activity = meTab();

        ServerData.clickText(activity.findViewById(R.id.profile_indicator), activity.getString(R.string.my_race_history));
        ExecListFragment history = page(activity, ExecListFragment.class);
        // A first page of 10; scrolling loads the other 2.
        ServerData.idleUntil(() -> history.execList.size() == 10);
        RecyclerView list = history.getView().findViewById(R.id.recyclerView);
        ServerData.scrollToEnd(list);
        ServerData.idleUntil(() -> history.execList.size() == 12);

        // Row 0 opens the race created last, so history runs newest first.
        ServerData.row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoryGameExecDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(last, detail.getStringExtra("GameExecID"));
        assertEquals(120L, detail.getLongExtra("raceTotalTime", 0));
    }

    @Test
    public void collectionsListTheCollectedRacesAndARowOpensIt() {
        UserInfo other = ServerData.newUser("3_author", "Author", "男", "江苏", "南京");
        String exec = ServerData.race(other, 1, 40);
        UserInfo me = ServerData.newUser("3_collector", "Collector", "女", "浙江", "杭州");
        // addCollection answers "1" on success; the collector never raced, so the only row comes
        // from this call.
        assertEquals("1", ServerData.<String>call(l -> api().addCollection(me.getUserName(), me.getPassword(), exec, l)));
        ServerData.signIn(me);
        MainActivity activity = meTab();

        ServerData.clickText(activity.findViewById(R.id.profile_indicator), activity.getString(R.string.mycollect));
        CollectFragment collections = page(activity, CollectFragment.class);
        ServerData.idleUntil(() -> collections.collectList.size() == 1);

        ServerData.row(collections.getView().findViewById(R.id.recyclerView), 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoryGameExecDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(exec, detail.getStringExtra("GameExecID"));
        // TargetUserID names the race's author, not the collector viewing it.
        assertEquals(other.getUserId(), detail.getStringExtra("TargetUserID"));
    }
}

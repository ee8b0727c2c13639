/*
 * Drives sharing from a race result screen. The game server runs for the whole class. Before each
 * test, bs_me is registered with the IM accounts, saved as the signed-in user with id 12 and
 * logged in. A result screen for game execution 42 is then built and its share button pressed,
 * leaving the share board as the latest AlertDialog. The tests pick board entries by position,
 * follow the started intents by building each next activity by hand, and check what recipients got
 * through ImServer.
 */
package com.dalvaro.memoryrace.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.activity.ShareChatActivity;
import com.dalvaro.memoryrace.activity.ShareGroupActivity;
import com.dalvaro.memoryrace.im.IMManager;
import com.dalvaro.memoryrace.memory.activity.MemoryGameExecDetailActivity;
import com.dalvaro.memoryrace.memory.activity.MemoryVerifyResultActivity;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.entity.UserInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.server.ImServer;
import gameserver.GameServer;
import gameserver.ImAccounts;

/** Sharing a race from its result screen: the share board, the app's own button, a platform. */
@RunWith(RobolectricTestRunner.class)
public class BaseShareActivityTest {

    /**
     * Both fields are rebuilt by openTheBoard before every test.
     */
    private MemoryVerifyResultActivity result;
    private AlertDialog board;

    @BeforeClass
    public static void startServer() throws Exception {
        GameServer.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    @Before
    public void openTheBoard() {
        // The account is registered before the IM login that uses it.
        ImAccounts.register("bs_me", "pw", "Me");
        UserInfo user = new UserInfo();
        user.setUserName("bs_me");
        // The id is a String here. It returns as the card's TargetUserID, "12", in the group test.
        user.setUserId("12");
        UserManager.getInstance().saveUserInfo(user);
        IMManager.getInstance().login("bs_me", "pw", null);
        // timeLimits[1] selects the level whose name the card title must show. inputNumStr equals
        // encodeNumStr, so every digit counts as entered correctly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemoryVerifyResultActivity.class)
                .putExtra("raceTotalTime", AppConstants.timeLimits[1]).putExtra("speed", 24)
                .putExtra("encodeNumMatchTextStr", "钥匙@2#鹦鹉@2").putExtra("encodeNumStr", "1455")
                .putExtra("inputNumStr", "1455").putExtra("GameExecID", "42");
        result = Robolectric.buildActivity(MemoryVerifyResultActivity.class, intent).setup().get();
        // Runs the work the result screen posted during setup before share is pressed.
        shadowOf(Looper.getMainLooper()).idle();

        result.findViewById(R.id.shareButton).performClick();
        board = ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Board entries are compared through toString against string resources.
     */
    private static String item(ListAdapter items, int i) {
        return items.getItem(i).toString();
    }

    @Test
    public void appButtonSendsTheRaceCardIntoTheChosenGroup() {
        ImAccounts.register("bs_friend", "pw", "Friend");
        // A group that bs_me belongs to, so the group list shows exactly one row.
        GroupInfo group = ImServer.createGroup("bs_friend", "Memory club", "bs_me");
        ListAdapter items = board.getListView().getAdapter();
        // Six entries: platforms from index 0, the app's own entry last at index 5.
        assertEquals(6, items.getCount());
        assertEquals(result.getString(R.string.umeng_weixin), item(items, 0));
        assertEquals(result.getString(R.string.umeng_qzone), item(items, 4));
        assertEquals(result.getString(R.string.app_name), item(items, 5));

        shadowOf(board).clickOnItem(5);
        // getNextStartedActivity only returns the intent. The next screen is built from it by
        // hand.
        Intent share = shadowOf(result).getNextStartedActivity();
        assertEquals(ShareGroupActivity.class.getName(), share.getComponent().getClassName());
        ShareGroupActivity groups = Robolectric.buildActivity(ShareGroupActivity.class, share).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = groups.findViewById(R.id.group_list_view);
        assertEquals(1, list.getAdapter().getCount());
        // The row's own view is clicked, so its click handler decides which chat opens.
        list.getAdapter().getView(0, null, list).performClick();

        Intent next = shadowOf(groups).getNextStartedActivity();
        assertEquals(ShareChatActivity.class.getName(), next.getComponent().getClassName());
        ShareChatActivity chat = Robolectric.buildActivity(ShareChatActivity.class, next).setup().get();
        // Two seconds of looper time let the outgoing card be sent and the list refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ListView messages = chat.findViewById(R.id.lv_chat);
        // The only message is the shared card.
        assertEquals(1, messages.getAdapter().getCount());
        TextView title = messages.getAdapter().getView(0, null, messages).findViewById(R.id.share_card_title);
        assertEquals(AppConstants.levelNames[1], title.getText().toString());

        // Read from the friend's side: one unread message proves the card was delivered exactly
        // once to the group.
        Conversation friends = ImServer.conversation("bs_friend", ConversationType.group, String.valueOf(group.getGroupID()), false);
        assertEquals(1, friends.getUnReadMsgCnt());
        CustomContent card = (CustomContent) friends.getLatestMessage().getContent();
        assertEquals("42", card.getStringValue("GameExecID"));
        assertEquals("12", card.getStringValue("TargetUserID"));

        ((View) title.getParent()).performClick();
        Intent race = shadowOf(chat).getNextStartedActivity();
        assertEquals(MemoryGameExecDetailActivity.class.getName(), race.getComponent().getClassName());
        assertEquals("42", race.getStringExtra("GameExecID"));
        assertEquals(AppConstants.timeLimits[1], race.getLongExtra("raceTotalTime", 0));
    }

    @Test
    public void aPlatformAnswersThatItsAppIsNotInstalled() {
        // Index 0 is the WeChat entry, as the first test asserts. No such app is installed in
        // Robolectric, so the share ends in a toast.
        shadowOf(board).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // The toast uses a custom view, so its text is read from tv_msg_text rather than the
        // toast's plain text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg_text);
        assertEquals(result.getString(R.string.share_no_app) + result.getString(R.string.weixin), toast.getText().toString());
    }

    @Test
    public void aRecreatedChatScreenDoesNotSendTheShareAgain() {
        ImAccounts.register("bs_pal", "pw", "Pal");
        shadowOf(board).clickOnItem(5);
        // The group intent is copied and retargeted to a chat with bs_pal, which makes it a
        // one-to-one share.
        Intent share = new Intent(shadowOf(result).getNextStartedActivity())
                .setClass(result, ShareChatActivity.class).putExtra("targetId", "bs_pal");
        ActivityController<ShareChatActivity> chat = Robolectric.buildActivity(ShareChatActivity.class, share).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // recreate destroys the activity and builds it again from saved state, as a rotation
        // would.
        chat.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The count stays at one only if the rebuilt screen did not send the card a second time.
        assertEquals(1, ImServer.conversation("bs_pal", ConversationType.single, "bs_me", false).getUnReadMsgCnt());
    }
}

/*
 * Tests the result screen shown after a recall. It uses a game server for saved races and an order
 * service for tips, both started once for the class. Each test saves a race for a new player, then
 * opens the screen with that race's numbers, content, speed and id, as the recall screen passes
 * them. The tests check the speed and rank texts and the move to the edit screen; the share list,
 * racing again and closing; and the tip flow, from choosing an amount to an order that ends in a
 * network error toast.
 */
package com.dalvaro.memoryrace.memory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.encode.model.TextEncodeItem;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Map;

import gameserver.GameServer;
import wxpay.OrderService;

@RunWith(RobolectricTestRunner.class)
public class MemoryVerifyResultActivityTest {

    @BeforeClass
    public static void startServers() throws Exception {
        GameServer.start();
        OrderService.start();
    }

    @AfterClass
    public static void stopServers() {
        OrderService.stop();
        GameServer.stop();
    }

    /** Saves the player's one-minute race of "31415926" recalled as "31415826"; its id. */
    private static String save(String player, String speed) throws Exception {
        UserInfo user = RaceSteps.signIn(player);
        // The arguments "4", "0", "1" are followed by the saved number, content, remembered
        // number, speed and "60". The third is the level, as in RecordsSeed.race, and "60" is the
        // time limit. Speed is sent scaled by 100.
        return RaceSteps.call(l -> RaceSteps.api().saveGameExec(user.getUserName(), user.getPassword(),
                player, "4", "0", "1", "31415926", "山衣寺衣@4#舞酒@2#儿柳@2#", "31415826", speed, "60", l));
    }

    /** The result of that race, saved by the player at speed 7. */
    private static MemoryVerifyResultActivity open(String player) throws Exception {
        // "700" is speed 7 at that scale, matching the speed extra passed below.
        String id = save(player, "700");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemoryVerifyResultActivity.class)
                .putExtra("raceTotalTime", 60L).putExtra("speed", 7).putExtra("encodeNumStr", "31415926")
                .putExtra("encodeNumMatchTextStr", "山衣寺衣@4#舞酒@2#儿柳@2#").putExtra("inputNumStr", "31415826")
                .putExtra("GameExecID", id);
        return Robolectric.buildActivity(MemoryVerifyResultActivity.class, intent).setup().get();
    }

    @Test
    public void resultShowsSpeedAndRankAndOpensTheEditScreen() throws Exception {
        // The server is restarted before saving so that only the three races saved here are at
        // this level. The 33% rank below relies on that.
        GameServer.stop();
        GameServer.start();
        save("race_slower", "500");
        save("race_faster", "900");
        MemoryVerifyResultActivity activity = open("race_result");
        assertEquals(activity.getString(R.string.speedResultFormat, 7),
                ((TextView) activity.findViewById(R.id.speedText)).getText().toString());
        TextView rank = activity.findViewById(R.id.scoreText);
        // The rank comes from a server query after the screen opens, so the test waits until the
        // text is filled.
        RaceSteps.waitFor(() -> rank.getText().length() > 0);
        // one of the three players at this level is slower
        assertEquals(activity.getString(R.string.identityRank, "33%"), rank.getText().toString());

        activity.findViewById(R.id.detailButton).performClick();

        // detailButton starts the edit screen with the race's items, and also sets RESULT_OK and
        // finishes this screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoryGameExecDetailUpdateActivity.class.getName(), next.getComponent().getClassName());
        // encodeListStr is rebuilt from the content and both numbers. There are three items, and
        // the second pairs its code with saved digits 59 and recalled digits 58.
        ArrayList<TextEncodeItem> items = new Gson().fromJson(next.getStringExtra("encodeListStr"),
                new TypeToken<ArrayList<TextEncodeItem>>() {
                }.getType());
        assertEquals(3, items.size());
        assertEquals("舞酒", items.get(1).getEncodeStr());
        assertEquals("59", items.get(1).getEncodeNum());
        assertEquals("58", items.get(1).getText());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void raceAgainShareAndClose() throws Exception {
        MemoryVerifyResultActivity activity = open("race_again");
        activity.findViewById(R.id.shareButton).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board.isShowing());
        // The share board's list has six entries.
        assertEquals(6, board.getListView().getAdapter().getCount());

        activity.findViewById(R.id.raceSelectButton).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectRaceTpyeActivity.class.getName(), next.getComponent().getClassName());
        // Racing again passes the same 60 s race length on to the type selection screen.
        assertEquals(60L, next.getLongExtra("raceTotalTime", 0));

        // A separate screen for another player checks closeButton, apart from the race selection
        // above.
        MemoryVerifyResultActivity closing = open("race_close");
        closing.findViewById(R.id.closeButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(closing).getResultCode());
        assertTrue(closing.isFinishing());
    }

    @Test
    public void tipOrdersTheAmountAndEndsUnpaid() throws Exception {
        MemoryVerifyResultActivity activity = open("race_tip");
        RadioGroup prices = activity.findViewById(R.id.priceGroup);
        EditText custom = activity.findViewById(R.id.customAmountInput);
        activity.findViewById(R.id.pay10Button).performClick();
        // Pay with no amount chosen or typed shows payAmountInvalid.
        RaceSteps.waitFor(() -> activity.getString(R.string.payAmountInvalid).equals(RaceSteps.toastText()));

        custom.setText("5");
        ((RadioButton) prices.getChildAt(1)).setChecked(true);
        // Checking a preset amount empties the custom field, so the "5" is gone.
        assertEquals("", custom.getText().toString());
        custom.setText("12");
        // Typing a custom amount unchecks every preset. -1 is RadioGroup's id for no selection.
        assertEquals(-1, prices.getCheckedRadioButtonId());
        assertEquals("12", custom.getText().toString());

        activity.findViewById(R.id.pay10Button).performClick();
        // The order still reaches OrderService, but the flow ends with a network error toast, so
        // nothing is paid.
        RaceSteps.waitFor(() -> activity.getString(R.string.network_error).equals(RaceSteps.toastText()));
        Map<String, String> order = OrderService.orders().get(0);
        // total_fee is in hundredths, so 12 becomes 1200.
        assertEquals("1200", order.get("total_fee"));
        assertEquals("APP", order.get("trade_type"));
    }
}

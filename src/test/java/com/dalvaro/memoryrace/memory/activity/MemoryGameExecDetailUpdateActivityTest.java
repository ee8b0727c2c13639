/*
 * Drives the race-edit screen against a game server started once for the whole class. Each test
 * first saves a race through NetApi. It then opens the screen with that race's id, a title and its
 * parsed encode items, and acts on it. One test edits the title and each item's words, presses
 * save, and reads the race back from the server to see what was stored. The other test checks that
 * back asks a quit question and that one of its buttons closes the screen. Both tests share one
 * server, so their races are kept apart by player name.
 */
package com.dalvaro.memoryrace.memory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.numbers.EncodeHelper;
import com.dalvaro.netlibrary.entity.GameExecDetail;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class MemoryGameExecDetailUpdateActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        GameServer.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    /**
     * player and gameExecId are written by open and read after the save to fetch the stored race.
     * Because they are static, each test's call to open overwrites them.
     */
    private static UserInfo player;
    private static String gameExecId;

    /** The edit screen for a race the player saved: "314159" as 山衣寺衣 and 舞酒, words "(pi)" on the first. */
    private static MemoryGameExecDetailUpdateActivity open(String name) throws Exception {
        player = RaceSteps.signIn(name);
        // In the content string each item is a code with "@" and its digit count, ending in '#'.
        // An item's words go in parentheses in front of its code. Here 4 + 2 digits cover all six
        // of "314159". The "1" after "0" is the level, and "60" is the time limit.
        gameExecId = RaceSteps.call(l -> RaceSteps.api().saveGameExec(player.getUserName(), player.getPassword(),
                name, "4", "0", "1", "314159", "(pi)山衣寺衣@4#舞酒@2#", "314159", "600", "60", l));
        // The screen gets its items as the JSON of what EncodeHelper parses from the same content
        // and numbers, so its rows match the saved race.
        String items = new Gson().toJson(EncodeHelper.parseEncodeItems("(pi)山衣寺衣@4#舞酒@2#", "314159", "314159"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemoryGameExecDetailUpdateActivity.class)
                .putExtra("GameExecID", gameExecId).putExtra("gameTitle", "first try").putExtra("encodeListStr", items);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test looks them up.
        return Robolectric.buildActivity(MemoryGameExecDetailUpdateActivity.class, intent).setup().get();
    }

    @Test
    public void editSendsTitleAndEachItemsWordsThenCloses() throws Exception {
        MemoryGameExecDetailUpdateActivity activity = open("race_edit");
        EditText title = activity.findViewById(R.id.game_title_edit);
        LinearLayout rows = activity.findViewById(R.id.game_list);
        assertEquals("first try", title.getText().toString());
        // There is one row per '#'-ended item in the content.
        assertEquals(2, rows.getChildCount());
        EditText words = rows.getChildAt(0).findViewById(R.id.input);
        // The words field shows the text inside the parentheses. The label below keeps the
        // parentheses and the code.
        assertEquals("pi", words.getText().toString());
        assertEquals("(pi)山衣寺衣", ((TextView) rows.getChildAt(0).findViewById(R.id.label)).getText().toString());

        title.setText("pi at last");
        words.setText("pie");
        ((EditText) rows.getChildAt(1).findViewById(R.id.input)).setText("wine");
        activity.findViewById(R.id.action_design_button).performClick();

        // The save goes to the server, so this idles the main looper until the screen finishes,
        // and only then reads the race back.
        RaceSteps.waitFor(activity::isFinishing);
        GameExecDetail saved = RaceSteps.call(l -> RaceSteps.api().getGameExecDetail(player.getUserName(),
                player.getPassword(), gameExecId, l));
        assertEquals("pi at last", saved.getTitle());
        // Edited words are wrapped in parentheses again in front of each item's code. So "wine"
        // becomes a prefix on the second item, which had none before.
        assertEquals("(pie)山衣寺衣@4#(wine)舞酒@2#", saved.getMemoryContent());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        MemoryGameExecDetailUpdateActivity activity = open("race_edit_back");
        activity.findViewById(R.id.backButton).performClick();
        // The dialog fragment is added through a posted transaction, so the looper must run before
        // the fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("yesnoDialog");
        assertEquals(activity.getString(R.string.dialog_quit_tip),
                ((TextView) ask.getView().findViewById(R.id.dialog_title)).getText().toString());
        assertFalse(activity.isFinishing());

        // On this quit dialog, main_cancel is the button that leaves: clicking it finishes the
        // screen.
        ask.getView().findViewById(R.id.main_cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}

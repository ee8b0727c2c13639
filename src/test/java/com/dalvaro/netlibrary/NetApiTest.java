/*
 * Exercises NetApi's SOAP calls against one game server shared by all tests in the class, so each
 * test signs up its own user names. call waits for what reaches a request's listener, api gives
 * the shared NetApi, and signUp combines them to create a user with a nickname and city. The tests
 * cover a profile round trip, how a server fault arrives, and rankings and pages computed from
 * saved games.
 */
package com.dalvaro.netlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.memoryrace.memory.activity.RecordsSeed;
import com.android.volley.toolbox.SoapResponseError;
import com.dalvaro.netlibrary.entity.GameExecItem;
import com.dalvaro.netlibrary.entity.GameRecordToday;
import com.dalvaro.netlibrary.entity.UserAtribute;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.Consumer;

import gameserver.GameServer;

/** NetApi's SOAP calls against the game server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetApiTest {

    @BeforeClass
    public static void startServer() throws Exception {
        GameServer.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    /** Runs one call and waits for what reaches its listener: the result or the VolleyError. */
    public static <T> T call(Consumer<SoapRequest.RequestListener<T>> request) {
        return RecordsSeed.call(request);
    }

    public static NetApi api() {
        return NetApi.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Signs a user in (creating it) and stores its city; returns the server's user id. */
    static String signUp(String name, String nick, String city) throws InterruptedException {
        String id = call(l -> api().snsLoginCheck(name, "token-" + name, l));
        UserAtribute atribute = new UserAtribute();
        atribute.setName(name);
        atribute.setPassword("token-" + name);
        atribute.setNick_name(nick);
        atribute.setCity(city);
        String saved = call(l -> api().setUserAttributesByJson(new Gson().toJson(atribute), l));
        assertEquals("1", saved);
        return id;
    }

    @Test
    public void profileRoundTripKeepsWhatWasSent() throws Exception {
        // The nickname holds XML markup characters and a Chinese character, so the round trip
        // checks that they survive the SOAP envelope unchanged.
        String id = signUp("3_round", "Ann <&> 安", "Hangzhou");

        UserInfo info = call(l -> api().getMyProfile("3_round", "token-3_round", l));

        assertEquals(id, info.getUserId());
        assertEquals("Ann <&> 安", info.getNickName());
        assertEquals("Hangzhou", info.getCity());
        // Only signUp's snsLoginCheck counts as a login; reading the profile adds none.
        assertEquals(1, info.getLoginTimes());
    }

    @Test
    public void faultReachesOnErrorResponseAsSoapResponseError() throws Exception {
        signUp("3_fault", "F", "X");

        // The result is kept as Object because a wrong token makes the listener get a
        // SoapResponseError instead of a UserInfo.
        Object error = NetApiTest.<UserInfo>call(l -> api().getMyProfile("3_fault", "wrong", l));

        assertTrue(error instanceof SoapResponseError);
        assertEquals("invalid user name or password", ((SoapResponseError) error).getErrorResult());
        assertEquals(500, ((SoapResponseError) error).networkResponse.statusCode);
    }

    @Test
    public void rankingPositionAndPagesAreComputedFromSavedGames() throws Exception {
        signUp("3_r1", "R1", "Wuhan");
        signUp("3_r2", "R2", "Wuhan");
        signUp("3_r3", "R3", "Xian");
        // Each pair is a user and the value passed as saveGameExec's tenth argument, all for game
        // id 6; R1 plays twice.
        String[][] games = {{"3_r1", "1200"}, {"3_r1", "3000"}, {"3_r2", "2400"}, {"3_r3", "9900"}};
        for (String[] g : games) {
            NetApiTest.<String>call(l -> api().saveGameExec(g[0], "token-" + g[0], g[0], "0", "0", "6", "", "", "", g[1], "900", l));
        }

        ArrayList<GameRecordToday> wuhan = call(l -> api().getTopNRecord("6", "city", "Wuhan", 5, l));
        // R1's two games give one ranking row, so Wuhan has two rows, with R1 ahead of R2; R3 is
        // left out because its city is Xian.
        assertEquals(2, wuhan.size());
        assertEquals("R1", wuhan.get(0).getNickName());
        assertEquals("30", wuhan.get(0).getSpeed());
        assertEquals("2", wuhan.get(1).getPosition());
        String position = call(l -> api().getScorePosition("6", "2500", l));
        assertEquals("33", position);

        NetApiTest.<String>call(l -> api().saveGameExec("3_r2", "token-3_r2", "R2", "0", "0", "7", "", "", "", "600", "900", l));
        // After R2 plays game 7, the expected hero list has two rows: R3, whose only game is in
        // game 6, first, and a game 7 row second.
        ArrayList<GameRecordToday> heroes = call(l -> api().getTopNHeroToday("", "all", "", 1, l));
        assertEquals(2, heroes.size());
        assertEquals("R3", heroes.get(0).getNickName());
        assertEquals("7", heroes.get(1).getStandardGameId());

        // R1's id from signUp was not kept, so it is fetched again with another sign-in.
        String userId = call(l -> api().snsLoginCheck("3_r1", "token-3_r1", l));
        ArrayList<GameExecItem> second = call(l -> api().getGameExecList(userId, 1, 2, l));
        assertEquals(1, second.size());
        assertEquals(12, second.get(0).getSpeed());
        ArrayList<GameExecItem> none = call(l -> api().getGameExecList(userId, 1, 3, l));
        // Asking past the last page gives null rather than an empty list.
        assertNull(none);
    }
}

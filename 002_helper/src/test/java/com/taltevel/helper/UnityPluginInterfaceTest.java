/*
 * Drives UnityPluginInterface the way Unity scripts would and reads each answer back from the
 * UnityPlayer log, which records every message as object.method(json). Tests reuse
 * PluginInterfaceTest's channel reset and start the Unity player activity first. Order matters:
 * login only succeeds, and logout only reaches a game object, after init.
 */
package com.taltevel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltevel.channel.PlatformState;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPluginInterfaceTest {

    private final UnityPluginInterface unity = new UnityPluginInterface();

    @Before
    public void setUp() throws Exception {
        PluginInterfaceTest.resetChannel();
        Robolectric.buildActivity(OKUnityPlayerActivity.class).setup();
    }

    /** The last message sent to a Unity object: "object.method", then its state and data. */
    private static String[] lastMessage() throws Exception {
        // Takes the newest UnityPlayer log line, e.g.
        // GameRoot.onInitFinish({"state":"SUCCESS","data":"..."}), splits it at the first '(' and
        // drops the closing ')', then returns name, state and data; throws if nothing has been
        // logged or the data key is absent.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(UnityPlayer.TAG);
        String msg = logs.get(logs.size() - 1).msg;
        int open = msg.indexOf('(');
        JSONObject message = new JSONObject(msg.substring(open + 1, msg.length() - 1));
        return new String[] { msg.substring(0, open), message.getString("state"), message.getString("data") };
    }

    @Test
    public void initLoginAndTheirFailureReachTheGameObject() throws Exception {
        unity.TALTEVELLogin("Player", "");
        String[] failed = lastMessage();
        assertEquals("Player.onLoginFinish", failed[0]);
        assertEquals("FAILED", failed[1]);

        unity.TALTEVELInit("GameRoot", "");
        String[] init = lastMessage();
        assertEquals("GameRoot.onInitFinish", init[0]);
        assertEquals("SUCCESS", init[1]);
        // The init data is itself JSON, here carrying versionCode 302040.
        assertEquals(302040, new JSONObject(init[2]).getInt("versionCode"));

        unity.TALTEVELLogin("Player", "");
        String[] login = lastMessage();
        assertEquals("SUCCESS", login[1]);
        assertEquals("vistor", new JSONObject(login[2]).getString("userType"));
    }

    @Test
    public void payFailsWhileUnpaidAndSendsPayInfoOncePaid() throws Exception {
        unity.TALTEVELPay("Shop", "6", "order-7", "Gems", "gems_60", "");
        // String.join puts the three parts back together with spaces, so the failure message ends
        // the string.
        assertEquals("Shop.onPayFinish FAILED unpaid", String.join(" ", lastMessage()));

        PlatformState.getInstance().setPaid(true);
        unity.TALTEVELPay("Shop", "6", "order-7", "Gems", "gems_60", "");
        String[] paid = lastMessage();
        assertEquals("SUCCESS", paid[1]);
        JSONObject payInfo = new JSONObject(paid[2]);
        assertEquals("6", payInfo.getString("amount"));
        assertEquals("order-7", payInfo.getString("attach"));
    }

    @Test
    public void logoutReachesTheInitObjectAndExitEnterGameRoleAndUserCenterAnswer() throws Exception {
        unity.TALTEVELInit("GameRoot", "");
        unity.TALTEVELLogout("Menu", "");
        // The answer goes to GameRoot, the object given at init, not to Menu; empty data leaves
        // the trailing space.
        assertEquals("GameRoot.onLogoutFinish SUCCESS ", String.join(" ", lastMessage()));
        unity.TALTEVELExit("Menu");
        assertEquals("Menu.onExitFinish SUCCESS ", String.join(" ", lastMessage()));

        unity.TALTEVELEnterGame("{}");
        assertTrue(PluginInterfaceTest.logged(PlatformState.TAG, "enterGame: "));
        unity.TALTEVELCreateRole("{\"roleName\":\"Hero\"}");
        // The gameInfo string reaches the channel unparsed.
        assertTrue(PluginInterfaceTest.logged(PlatformState.TAG, "createRole: {\"roleName\":\"Hero\"}"));
        unity.TALTEVELUserCenter("");
        // The user center is opened with whatever activity UnityPlayer.currentActivity holds.
        assertTrue(PluginInterfaceTest.logged(PlatformState.TAG, "userCenter: " + UnityPlayer.currentActivity));
    }
}

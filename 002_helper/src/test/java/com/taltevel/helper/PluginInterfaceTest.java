/*
 * Drives PluginInterface, the Java game's entry point, under Robolectric against a real Activity,
 * and checks what reaches the game's listeners, the log and the shared User fields. Each test
 * starts from a fresh PlatformState singleton, so init, login and billing state never carry over.
 * Several tests depend on call order: login and logout only behave once init has stored its
 * listener.
 */
package com.taltevel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.taltevel.channel.PlatformState;
import com.taltevel.helper.modle.CreateRoleParams;
import com.taltevel.helper.modle.EnterGameParams;
import com.taltevel.helper.modle.InitParams;
import com.taltevel.helper.modle.LoginParams;
import com.taltevel.helper.modle.PayParams;
import com.taltevel.helper.modle.RoleUpdateParams;
import com.taltevel.helper.utils.AppUtils;
import com.taltevel.helper.utils.Logger;
import com.taltevel.helper.utils.User;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginInterfaceTest {

    private final PluginInterface plugin = new PluginInterface();
    private final GameResults game = new GameResults();
    private Activity activity;

    /** A fresh channel for each test: no init yet, billing unpaid. */
    static void resetChannel() throws Exception {
        // Clears the private static singleton by reflection, so the next getInstance builds a new
        // one with no init listener and paid false; without it, one test's setPaid(true) or init
        // would leak into the next.
        Field instance = PlatformState.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static boolean logged(String tag, String text) {
        // Substring match over everything logged under the tag, so "createRole: Hero" also matches
        // a longer line.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Before
    public void setUp() throws Exception {
        resetChannel();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void initAnswersInitInfoAndAsksForStorageOnlyWhenLoggingToFile() throws Exception {
        plugin.TALTEVELInit(activity, new InitParams(), game);
        assertEquals("onInitSuccess", game.last());
        // gameId 1001 arrives in the init info even though the InitParams is empty.
        assertEquals("1001", new JSONObject(game.init.toJSONString()).getString("gameId"));
        // In the default log mode, init asks for no permission.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        Logger.setLogMode(2);
        plugin.TALTEVELInit(activity, new InitParams(), game);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(AppUtils.REQUEST_SD_PERMISSION, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals("onInitSuccess", game.last());
    }

    @Test
    public void loginFailsBeforeInitAndAnswersAGuestAfter() {
        LoginParams params = new LoginParams(LoginParams.LoginType.COMMON);
        plugin.TALTEVELLogin(activity, params, game);
        // Fails because the channel has no init listener yet; the callback name is followed by the
        // channel's message.
        assertTrue(game.last().startsWith("onloginFailed"));

        plugin.TALTEVELInit(activity, new InitParams(), game);
        plugin.TALTEVELLogin(activity, params, game);
        assertEquals("onLoginSuccess", game.last());
        assertTrue(game.auth.getUserId().length() > 0);
        // The channel signs in a guest with a fresh random id on each login.
        assertEquals("vistor", game.auth.getUserType());
    }

    @Test
    public void payFailsWhileUnpaidAndAnswersAmountAndAttachOncePaid() {
        PayParams params = new PayParams("6", "order-7", "Gems", "gems_60", "60 gems", "1");
        plugin.TALTEVELPay(activity, params, game);
        // A fresh channel's billing refuses, and its message "unpaid" is appended after the
        // callback name.
        assertEquals("onPayFailed unpaid", game.last());

        PlatformState.getInstance().setPaid(true);
        plugin.TALTEVELPay(activity, params, game);
        assertEquals("onPaySuccess", game.last());
        // Amount and attach come back from the first two PayParams arguments; the order id is made
        // by the channel and differs each run.
        assertEquals("6", game.pay.getAmount());
        assertEquals("order-7", game.pay.getAttach());
        assertTrue(game.pay.getOrderId().length() > 0);
    }

    @Test
    public void logoutReachesTheInitListenerAndExitUserCenterAndBbsAnswer() {
        GameResults initListener = new GameResults();
        plugin.TALTEVELInit(activity, new InitParams(), initListener);
        plugin.TALTEVELLogin(activity, new LoginParams(LoginParams.LoginType.COMMON), game);
        plugin.TALTEVELLogout(activity, "", game);
        // The logout answer goes to the listener given at init, not to the game passed to logout,
        // which is why initListener is checked.
        assertEquals("onLogoutSuccess", initListener.last());

        plugin.TALTEVELExit(activity, game);
        assertEquals("onExitSuccess", game.last());
        plugin.TALTEVELUserCenter(activity, "");
        // userCenter logs the activity's toString under PlatformState.TAG.
        assertTrue(logged(PlatformState.TAG, "userCenter: " + activity));
        plugin.TALTEVELEnterBBS(activity, "forum");
        assertTrue(logged("LK_Platform", "call enterBBS method -> params: forum"));
    }

    @Test
    public void roleReportsStoreByTheRulesTellTheChannelAndCallTheirHooks() {
        List<Object> hooked = new ArrayList<Object>();
        // Each hook only records the params object it is handed, so object identity can be checked
        // below.
        plugin.addCreateRole(hooked::add);
        plugin.addEnterGame(hooked::add);

        CreateRoleParams created = new CreateRoleParams("u1", "c1", "s1", "Server 1", "r1", "Hero", 1700000000L, "mage");
        plugin.TALTEVELCreateRole(created);
        assertEquals("mage", User.roleProfession);
        assertTrue(logged(PlatformState.TAG, "createRole: Hero"));
        // blank strings and zero numbers keep what is stored
        plugin.TALTEVELCreateRole(new CreateRoleParams("", "", "", "", "", "", 0, ""));
        assertEquals("u1", User.userId);
        assertEquals("Hero", User.roleName);
        assertEquals(1700000000L, User.createRoleTime);
        assertEquals("mage", User.roleProfession);

        EnterGameParams entered = new EnterGameParams("u1", "c1", "s2", "Server 2", "r1", "Hero", 12, 0, 3,
                "Guild", "500", "knight", "f", "north");
        plugin.TALTEVELEnterGame(entered);
        assertEquals("s2", User.serverId);
        assertEquals(12, User.roleLevel);
        assertEquals(3, User.roleVip);
        assertEquals("knight", User.roleCareer);
        // The 0 among the EnterGameParams numbers keeps the stored creation time, by the same zero
        // rule.
        assertEquals(1700000000L, User.createRoleTime);
        assertTrue(logged(PlatformState.TAG, "enterGame: roleId=r1, roleName=Hero, roleLevel=12"));
        // Three hook calls: both createRole calls, then enterGame; the hooks receive the very
        // objects passed in.
        assertEquals(3, hooked.size());
        assertSame(created, hooked.get(0));
        assertSame(entered, hooked.get(2));

        plugin.TALTEVELUpdateLevel(new RoleUpdateParams("r1", "Hero II", 0, 4, "Guild", ""));
        assertEquals("Hero II", User.roleName);
        // Level 0 keeps 12 and the blank balance keeps "500", while vip 4 and the new name replace
        // what was stored.
        assertEquals(12, User.roleLevel);
        assertEquals(4, User.roleVip);
        assertEquals("500", User.roleBalance);
    }
}

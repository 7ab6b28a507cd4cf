/*
 * Runnable demonstration rather than a check: it boots the app under Robolectric, prints the
 * configured game and channel ids, then plays the same session through the Unity bridge and the
 * Java bridge with logs echoed to standard output. It finally raises an uncaught exception and
 * waits for a crash upload to reach a local HTTP server. Nothing is asserted, so the run passes as
 * long as the test thread throws nothing.
 */
package com.taltevel.example;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;
import com.taltevel.helper.Listener;
import com.taltevel.helper.OKGameLauncherActivity;
import com.taltevel.helper.OKUnityPlayerActivity;
import com.taltevel.helper.PluginInterface;
import com.taltevel.helper.UnityPluginInterface;
import com.taltevel.helper.base.BaseApplication;
import com.taltevel.helper.callback.AuthInfo;
import com.taltevel.helper.callback.InitInfo;
import com.taltevel.helper.callback.PayInfo;
import com.taltevel.helper.modle.CreateRoleParams;
import com.taltevel.helper.modle.EnterGameParams;
import com.taltevel.helper.modle.InitParams;
import com.taltevel.helper.modle.LoginParams;
import com.taltevel.helper.modle.PayParams;
import com.taltevel.helper.modle.RoleUpdateParams;
import com.taltevel.helper.utils.User;
import com.unity3d.player.UnityPlayer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start: the app runs under Robolectric, Android's host here. This example then plays
 * a Unity game's scripts and a Java game against the two bridges, and raises a crash.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", gameId=" + User.gameId + ", channelId=" + User.channelId);

        int orientation = Robolectric.buildActivity(OKGameLauncherActivity.class).setup().get().getRequestedOrientation();
        // 0 is Android's SCREEN_ORIENTATION_LANDSCAPE; every other value, unspecified included,
        // prints as portrait.
        System.out.println("launcher splash orientation: " + (orientation == 0 ? "landscape" : "portrait"));
        Robolectric.buildActivity(OKUnityPlayerActivity.class).setup();
        System.out.println("Unity player activity: " + UnityPlayer.currentActivity);

        // Echoes every Log call, including UnitySendMessage and channel lines, to standard output
        // until it is reset below.
        ShadowLog.stream = System.out;
        System.out.println("--- a Unity game's scripts call UnityPluginInterface");
        UnityPluginInterface unity = new UnityPluginInterface();
        // Init comes first because the channel refuses login until init has stored its listener.
        unity.TALTEVELInit("GameRoot", "");
        unity.TALTEVELLogin("GameRoot", "");
        unity.TALTEVELEnterGame("{\"roleId\":\"r1\"}");
        unity.TALTEVELCreateRole("{\"roleName\":\"Hero\"}");
        unity.TALTEVELUserCenter("");
        // Nothing here calls setPaid(true), so this pay is answered FAILED unpaid.
        unity.TALTEVELPay("GameRoot", "6", "unity-order-1", "Gems", "gems_60", "");
        // Logout answers the object given at init, which is GameRoot here as well.
        unity.TALTEVELLogout("GameRoot", "");
        unity.TALTEVELExit("GameRoot");

        System.out.println("--- a Java game calls PluginInterface from its activity");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PluginInterface plugin = new PluginInterface();
        GameListener game = new GameListener();
        // Init again with the Java listener, so the later logout answer goes to game.
        plugin.TALTEVELInit(activity, new InitParams("1001"), game);
        plugin.TALTEVELLogin(activity, new LoginParams(LoginParams.LoginType.COMMON), game);
        plugin.TALTEVELCreateRole(new CreateRoleParams("u1", "c1", "s1", "Server 1", "r1", "Hero", 1700000000L, "mage"));
        plugin.TALTEVELEnterGame(new EnterGameParams("u1", "c1", "s1", "Server 1", "r1", "Hero", 1, 1700000000L, 0));
        plugin.TALTEVELUpdateLevel(new RoleUpdateParams("r1", "Hero", 2, 0, "100"));
        plugin.TALTEVELPay(activity, new PayParams("6", "java-order-1", "Gems", "gems_60", "60 gems", "1"), game);
        plugin.TALTEVELLogout(activity, "", game);
        plugin.TALTEVELExit(activity, game);
        ShadowLog.stream = null;

        System.out.println("--- a crash, uploaded to a server on this machine");
        CountDownLatch uploaded = new CountDownLatch(1);
        // Port 0 lets the system pick a free loopback port, which is read back into the upload URL
        // below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            System.out.println("server got " + exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + " (" + exchange.getRequestBody().readAllBytes().length + " bytes)");
            // A length of -1 sends the 200 with no response body; the latch then records that an
            // upload arrived.
            exchange.sendResponseHeaders(200, -1);
            uploaded.countDown();
        });
        server.start();
        // Set before the crash so that the upload goes to this server.
        BaseApplication.okconfig.setProperty("upload.crash.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/uploadLog");
        // Left uncaught, so it reaches the thread's uncaught-exception handling instead of this
        // test.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash raised in the start run");
        });
        crashing.start();
        // join only waits for the thread to die; the upload may still be in flight, hence the
        // latch wait of up to 20 seconds, printed as true or false.
        crashing.join();
        System.out.println("crash file uploaded: " + uploaded.await(20, TimeUnit.SECONDS));
        // Stops at once, without waiting for exchanges in progress.
        server.stop(0);
    }

    /** The Java game's listener: prints each result. */
    static class GameListener implements Listener.InitListener, Listener.LoginListener, Listener.LogoutListener,
            Listener.PayListener, Listener.ExitListener {
        public void onInitSuccess(InitInfo data) { System.out.println("game <- onInitSuccess " + data); }
        public void onInitFailed(String msg) { System.out.println("game <- onInitFailed " + msg); }
        public void onLogoutSuccess() { System.out.println("game <- onLogoutSuccess"); }
        public void onSwitchAccountSuccess(AuthInfo info) { System.out.println("game <- onSwitchAccountSuccess " + info); }
        public void onSwitchAccountFailed(String msg) { System.out.println("game <- onSwitchAccountFailed " + msg); }
        public void onLoginSuccess(AuthInfo info) { System.out.println("game <- onLoginSuccess " + info); }
        public void onloginFailed(String msg) { System.out.println("game <- onloginFailed " + msg); }
        public void onLoginCancel() { System.out.println("game <- onLoginCancel"); }
        public void onPaySuccess(PayInfo info) { System.out.println("game <- onPaySuccess " + info); }
        public void onPayFailed(String msg) { System.out.println("game <- onPayFailed " + msg); }
        public void onPayCancel() { System.out.println("game <- onPayCancel"); }
        public void onExitSuccess() { System.out.println("game <- onExitSuccess"); }
        public void onExitCancel() { System.out.println("game <- onExitCancel"); }
    }
}

/*
 * Robolectric tests of app start-up under the test build's config. The application must be an
 * OKApplication that has loaded its settings into Logger and User and installed the CrashHandler.
 * The print mode must be parsed from the ok_config.cfg asset. The launcher and the Unity player
 * activity must come up as expected. withConfig lets one test supply a different config asset
 * without touching the app's own.
 */
package com.taltevel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.taltevel.helper.base.BaseApplication;
import com.taltevel.helper.exception.CrashHandler;
import com.taltevel.helper.utils.Logger;
import com.taltevel.helper.utils.SplashView;
import com.taltevel.helper.utils.User;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsTheHelper() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertTrue(app instanceof OKApplication);
        // Mode 1 is the console-only mode, as LoggerTest shows.
        assertEquals(1, Logger.getLogMode());
        assertEquals("1001", User.appId);
        assertEquals("1", User.channelId);
        assertEquals("1001", User.gameId);
        assertEquals("1.0.0", User.channelVersion);
        // Start-up must have made the CrashHandler singleton the default handler for uncaught
        // exceptions on every thread.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        List<Application> created = new ArrayList<Application>();
        // The hook is added after start-up has already run, so it only fires on the second
        // onCreate below. It must fire exactly once and receive this same application.
        app.addApplicationCreate(created::add);
        app.onCreate();
        assertEquals(1, created.size());
        assertSame(app, created.get(0));
    }

    @Test
    public void printModeWithSpacesIsReadAndOneThatIsNotANumberGivesOne() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The trailing space must be trimmed to read 3. A value that is not a number, like "both",
        // falls back to mode 1.
        assertEquals(3, app.getPrintMode(withConfig(app, "print.mode=3 \n")));
        assertEquals(1, app.getPrintMode(withConfig(app, "print.mode=both\n")));
    }

    private static Context withConfig(Context base, String config) throws Exception {
        // Builds a temporary zip laid out like an APK, holding only assets/ok_config.cfg, so that
        // an AssetManager pointed at it serves this text as the config.
        File apk = File.createTempFile("config", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/ok_config.cfg"));
            zip.write(config.getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Only getAssets is overridden. Every other call still reaches the real application
        // context.
        return new ContextWrapper(base) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    @Test
    public void launcherShowsTheSplashInItsOrientation() {
        OKGameLauncherActivity launcher = Robolectric.buildActivity(OKGameLauncherActivity.class).setup().get();
        // Landscape is what loadSplasView returns for a splash image wider than it is tall.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, launcher.getRequestedOrientation());
        // The splash view must be the first child of the content frame and must have the drawable
        // as its background.
        View splash = ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(splash instanceof SplashView);
        assertNotNull(splash.getBackground());
    }

    @Test
    public void relaunchWithExtrasLogsTheMissingGameConfigAndFinishes() {
        Intent relaunch = new Intent().setFlags(0x30000000).putExtra("from", "notification");
        // Started with flags and an extra, the launcher has no game main activity configured. It
        // must log that and finish.
        OKGameLauncherActivity launcher = Robolectric.buildActivity(OKGameLauncherActivity.class, relaunch).setup().get();
        assertTrue(launcher.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("LK_Platform").stream()
                .anyMatch(log -> log.msg.startsWith("Need GameMainActivity tag")));
    }

    @Test
    public void unityPlayerActivityStartsOnTheUnityStandIn() {
        OKUnityPlayerActivity player = Robolectric.buildActivity(OKUnityPlayerActivity.class).setup().get();
        // Once created, the player activity must register itself as UnityPlayer.currentActivity.
        assertSame(player, UnityPlayer.currentActivity);
        assertTrue(ShadowLog.getLogsForTag("LK_Platform").stream()
                .anyMatch(log -> log.msg.equals("OKUnityPlayerActivity  onCreate !")));
    }
}

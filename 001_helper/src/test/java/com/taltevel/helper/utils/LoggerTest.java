/*
 * Checks that log modes 2 and 3 write lines to TALTEVEL/taltevel.log in the cache folder while
 * mode 1 does not. Each line holds the level letter and tag, with LK_Platform used when no tag is
 * given.
 */
package com.taltevel.helper.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void fileModesWriteTaltevelLogAndConsoleModeDoesNot() throws Exception {
        File log = new File(RuntimeEnvironment.getApplication().getCacheDir(), "TALTEVEL/taltevel.log");
        Logger.setLogMode(2);
        Logger.d("to the file");
        Logger.setLogMode(3);
        Logger.e("tag", "to both");
        Logger.setLogMode(1);
        Logger.i("to the console");
        // Runs the tasks queued on the main looper, so the file writes are finished before the
        // file is read.
        shadowOf(Looper.getMainLooper()).idle();

        String written = new String(Files.readAllBytes(log.toPath()), "utf-8");
        assertTrue(written.contains(": D/LK_Platform: to the file\n"));
        assertTrue(written.contains(": E/tag: to both\n"));
        assertFalse(written.contains("to the console"));
    }
}

/*
 * Tests the crash-reporting path against a local HTTP server. A Java crash must be saved, uploaded
 * as multipart, deleted and then passed on. A native crash must go through CrashHandlerProxy to
 * the same upload. requestServer must post its pairs as a URL-encoded form. The server's handler
 * runs on its own thread, so requests come back through a blocking queue. The crash upload address
 * is pointed at that server before each test.
 */
package com.taltevel.helper.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.taltevel.helper.base.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    private final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
    private HttpServer server;
    private String url;
    private Application app;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port. The chosen port is read back just below to
        // build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each request is reduced to its path, its Content-Type and its body text, separated
            // by a newline, so tests can split or search it.
            received.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + "\n" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        // The crash upload address in the shared config is replaced before any test runs, so
        // uploads reach this server.
        BaseApplication.okconfig.setProperty("upload.crash.url", url + "/uploadLog");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String nextRequest() throws InterruptedException {
        // Waits up to 20 seconds, because uploads run off the test thread.
        String request = received.poll(20, TimeUnit.SECONDS);
        assertNotNull("nothing reached the server", request);
        return request;
    }

    private void assertCrashFilesDeleted() throws InterruptedException {
        File dir = new File(app.getCacheDir(), "buginfor");
        // Deletion happens after an upload that runs elsewhere, so this polls up to 100 times at
        // 100 ms, about 10 seconds, for the buginfor cache folder to empty.
        for (int i = 0; i < 100 && dir.list().length > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, dir.list().length);
    }

    @Test
    public void javaCrashIsSavedUploadedDeletedAndPassedOn() throws Exception {
        List<Throwable> passedOn = new ArrayList<Throwable>();
        // Installed before init, so this becomes the handler that the crash is passed on to after
        // it is saved.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn.add(ex));
        CrashHandler.getInstance().init(app, "1001", "302040");
        Exception crash = new IllegalStateException("boom", new IOException("disk gone"));

        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), crash);

        String upload = nextRequest();
        assertTrue(upload.startsWith("/uploadLog multipart/form-data; boundary="));
        // The file name starts with the game id, the package name and the version "1.0".
        assertTrue(upload.contains("filename=\"1001_com.taltevel.helper_1.0_"));
        assertTrue(upload.contains("ApplicationPackageName=com.taltevel.helper"));
        assertTrue(upload.contains("CrashReason=boom"));
        assertTrue(upload.contains("ErrorLog=java.lang.IllegalStateException: boom"));
        // The ErrorLog must carry the whole cause chain, not just the top exception.
        assertTrue(upload.contains("Caused by: java.io.IOException: disk gone"));
        assertTrue(upload.contains("SDKVersion=302040"));
        assertCrashFilesDeleted();
        assertEquals(Arrays.asList(crash), passedOn);
    }

    @Test
    public void nativeCrashGoesThroughTheProxyToAnUpload() throws Exception {
        // The native path does not upload by itself. It must start the proxy activity.
        CrashHandler.onNativeCrashed();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CrashHandlerProxy.class.getName(), started.getComponent().getClassName());

        // Building the proxy runs its onCreate, which submits the report and finishes the
        // activity.
        CrashHandlerProxy proxy = Robolectric.buildActivity(CrashHandlerProxy.class, started).setup().get();
        assertTrue(proxy.isFinishing());
        assertTrue(nextRequest().contains("CrashReason=Native Crash"));
        assertCrashFilesDeleted();
    }

    @Test
    public void requestServerPostsItsPairsAsAForm() throws Exception {
        UpdateLog.requestServer(url + "/crash", Arrays.asList(new BasicNameValuePair("crashType", "a+b=c"),
                new BasicNameValuePair("gameId", "1001"), new BasicNameValuePair("passportName", null)));
        String[] request = nextRequest().split("\n");
        assertEquals("/crash application/x-www-form-urlencoded", request[0]);
        // '+' and '=' inside a value must be percent-encoded, and a null value is sent as empty.
        assertEquals("crashType=a%2Bb%3Dc&gameId=1001&passportName=", request[1]);
    }
}

/*
 * Tests that BaseInterface, reached through a PluginInterface, passes each lifecycle call to the
 * hooks registered for it and each notify call to its observers. The shared seen list records
 * every callback as text or as the object it received, so one equality check covers both the order
 * and the arguments. Lifecycle implements all ten lifecycle hook interfaces, so a single instance
 * can be registered for every event and removed again.
 */
package com.taltevel.helper.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.taltevel.helper.PluginInterface;
import com.taltevel.helper.callback.AuthInfo;
import com.taltevel.helper.callback.PayInfo;
import com.taltevel.helper.expand.hook.ActivityLifecycleHook;
import com.taltevel.helper.modle.LoginParams;
import com.taltevel.helper.modle.PayParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseInterfaceTest {

    /**
     * JUnit creates a new test instance for each test method, so hooks added in one test never
     * reach another.
     */
    private final BaseInterface game = new PluginInterface();
    private final List<Object> seen = new ArrayList<Object>();

    private class Lifecycle implements ActivityLifecycleHook.ActivityCreateHook, ActivityLifecycleHook.ActivityStartHook,
            ActivityLifecycleHook.ActivityRestartHook, ActivityLifecycleHook.ActivityResumeHook,
            ActivityLifecycleHook.ActivityResultHook, ActivityLifecycleHook.ActivityNewIntentHook,
            ActivityLifecycleHook.ActivityPauseHook, ActivityLifecycleHook.ActivityStopHook,
            ActivityLifecycleHook.ActivityDestroyHook, ActivityLifecycleHook.RequestPermissionsResultHook {
        public void onCreate(Activity activity) { seen.add("create " + activity); }
        public void onStart(Activity activity) { seen.add("start " + activity); }
        public void onRestart(Activity activity) { seen.add("restart " + activity); }
        public void onResume(Activity activity) { seen.add("resume " + activity); }
        /**
         * RESULT_OK is -1, which is why the expected entry reads "result 7 -1".
         */
        public void onActivityResult(int requestCode, int resultCode, Intent data) { seen.add("result " + requestCode + " " + resultCode + " " + data); }
        public void onNewIntent(Intent intent) { seen.add("newIntent " + intent); }
        public void onPause(Activity activity) { seen.add("pause " + activity); }
        public void onStop(Activity activity) { seen.add("stop " + activity); }
        public void onDestroy(Activity activity) { seen.add("destroy " + activity); }
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Only the first element of each array is recorded. runLifecycle always passes
            // one-element arrays.
            seen.add("permissions " + requestCode + " " + permissions[0] + " " + grantResults[0]);
        }
    }

    /**
     * Calls every lifecycle entry point once, with the permission result between the new intent
     * and the pause. The expected list follows exactly this order.
     */
    private void runLifecycle(Activity activity, Intent intent) {
        game.onCreate(activity);
        game.onStart(activity);
        game.onRestart(activity);
        game.onResume(activity);
        game.onActivityResult(7, Activity.RESULT_OK, intent);
        game.onNewIntent(intent);
        game.onRequestPermissionsResult(8, new String[] { "p" }, new int[] { 0 });
        game.onPause(activity);
        game.onStop(activity);
        game.onDestroy(activity);
    }

    @Test
    public void lifecycleCallsReachTheirHooksOnceUntilRemoved() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Intent intent = new Intent("next");
        Lifecycle hook = new Lifecycle();
        game.addActivityCreate(hook);
        // Adding the same hook a second time must not lead to a second call. The expected list
        // holds a single "create" entry.
        game.addActivityCreate(hook);
        game.addActivityStart(hook);
        game.addActivityRestart(hook);
        game.addActivityResume(hook);
        game.addActivityResult(hook);
        game.addActivityNewIntent(hook);
        game.addRequestPermissionsResult(hook);
        game.addActivityPause(hook);
        game.addActivityStop(hook);
        game.addActivityDestroy(hook);
        runLifecycle(activity, intent);
        assertEquals(Arrays.asList("create " + activity, "start " + activity, "restart " + activity, "resume " + activity,
                "result 7 -1 " + intent, "newIntent " + intent, "permissions 8 p 0", "pause " + activity,
                "stop " + activity, "destroy " + activity), seen);

        // Each remove must detach the hook from its event. The second run then adds nothing, and
        // seen keeps its 10 entries.
        game.removeActivityCreate(hook);
        game.removeActivityStart(hook);
        game.removeActivityRestart(hook);
        game.removeActivityResume(hook);
        game.removeActivityResult(hook);
        game.removeActivityNewIntent(hook);
        game.removeRequestPermissionsResult(hook);
        game.removeActivityPause(hook);
        game.removeActivityStop(hook);
        game.removeActivityDestroy(hook);
        runLifecycle(activity, intent);
        assertEquals(10, seen.size());
    }

    @Test
    public void loginPayAndLogoutObserversReceiveWhatIsNotified() {
        // Method references act as the observers. Each one stores the exact object it is notified
        // with, so the final check compares the same instances.
        game.addLoginBefore(seen::add);
        game.addLoginSuccess(seen::add);
        game.addLoginFailed(seen::add);
        game.addPayBefore(seen::add);
        game.addPaySuccess(seen::add);
        game.addPayFailed(seen::add);
        // Logout carries no argument, so a marker string is recorded in its place.
        game.addLogout(() -> seen.add("logout"));
        LoginParams login = new LoginParams(LoginParams.LoginType.QQ);
        AuthInfo auth = new AuthInfo("c1", "token");
        PayParams pay = new PayParams("6", "order-7", "Gems", "gems_60", "60 gems", "1");
        PayInfo paid = new PayInfo("6", "gems_60", "o1");

        game.notifyLoginBefore(login);
        game.notifyLoginSuccess(auth);
        game.notifyLoginFailed("login failed");
        game.notifyPayBefore(pay);
        game.notifyPaySuccess(paid);
        game.notifyPayFailed("pay failed");
        game.notifyLogout();
        // Every observer must be called once, in the order of the notify calls, with the value
        // passed to that call.
        assertEquals(Arrays.asList(login, auth, "login failed", pay, paid, "pay failed", "logout"), seen);
    }
}

/*
 * Declares observer contracts for Android activity lifecycle events, one nested interface per
 * event. Every interface has the same three-method shape. Add and remove register or drop a hook
 * of the matching ActivityLifecycleHook type, and notify passes that event's arguments to whatever
 * hooks an implementing class holds. The contracts fix only these signatures; how hooks are
 * stored, ordered or threaded is up to the implementer.
 */
package com.taltevel.helper.expand;

import android.app.Activity;
import android.content.Intent;

import com.taltevel.helper.expand.hook.ActivityLifecycleHook;

public class ActivityLifecycleObservable {
    /**
     * The notify arguments line up with Activity.onActivityResult, so an implementer can forward
     * that callback's request code, result code and possibly null Intent unchanged.
     */
    public interface ActivityResult {
        void addActivityResult(ActivityLifecycleHook.ActivityResultHook hook);

        void removeActivityResult(ActivityLifecycleHook.ActivityResultHook hook);

        void notifyActivityResult(int requestCode, int resultCode, Intent data);
    }

    public interface ActivityStart {
        void addActivityStart(ActivityLifecycleHook.ActivityStartHook hook);

        void removeActivityStart(ActivityLifecycleHook.ActivityStartHook hook);

        void notifyActivityStart(Activity activity);
    }

    public interface ActivityResume {
        void addActivityResume(ActivityLifecycleHook.ActivityResumeHook hook);

        void removeActivityResume(ActivityLifecycleHook.ActivityResumeHook hook);

        void notifyActivityResume(Activity activity);
    }

    /**
     * Unlike the other activity events, notify here receives only the new Intent and no Activity,
     * so hooks cannot tell from these arguments which activity received it.
     */
    public interface ActivityNewIntent {
        void addActivityNewIntent(ActivityLifecycleHook.ActivityNewIntentHook hook);

        void removeActivityNewIntent(ActivityLifecycleHook.ActivityNewIntentHook hook);

        void notifyActivityNewIntent(Intent intent);
    }

    public interface ActivityCreate {
        void addActivityCreate(ActivityLifecycleHook.ActivityCreateHook hook);

        void removeActivityCreate(ActivityLifecycleHook.ActivityCreateHook hook);

        void notifyActivityCreate(Activity activity);
    }

    public interface ActivityStop {
        void addActivityStop(ActivityLifecycleHook.ActivityStopHook hook);

        void removeActivityStop(ActivityLifecycleHook.ActivityStopHook hook);

        void notifyActivityStop(Activity activity);
    }

    public interface ActivityDestroy {
        void addActivityDestroy(ActivityLifecycleHook.ActivityDestroyHook hook);

        void removeActivityDestroy(ActivityLifecycleHook.ActivityDestroyHook hook);

        void notifyActivityDestroy(Activity activity);
    }

    public interface ActivityPause {
        void addActivityPause(ActivityLifecycleHook.ActivityPauseHook hook);

        void removeActivityPause(ActivityLifecycleHook.ActivityPauseHook hook);

        void notifyActivityPause(Activity activity);
    }

    public interface ActivityRestart {
        void addActivityRestart(ActivityLifecycleHook.ActivityRestartHook hook);

        void removeActivityRestart(ActivityLifecycleHook.ActivityRestartHook hook);

        void notifyActivityRestart(Activity activity);
    }

    /**
     * The notify parameters match Activity.onRequestPermissionsResult, where permissions and
     * grantResults are parallel arrays in the same index order.
     */
    public interface RequestPermissionsResult {
        void addRequestPermissionsResult(ActivityLifecycleHook.RequestPermissionsResultHook hook);

        void removeRequestPermissionsResult(ActivityLifecycleHook.RequestPermissionsResultHook hook);

        void notifyRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}

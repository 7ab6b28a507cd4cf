/*
 * Callback interfaces, one for each Activity lifecycle event, that code registers with
 * BaseInterface to hear about that event. Most receive the Activity itself. The result, new-intent
 * and permission hooks receive only the values that the matching Activity callback carries.
 */
package com.taltevel.helper.expand.hook;

import android.app.Activity;
import android.content.Intent;

/**
 * One hook a lifecycle event, each with the values that BaseInterface passes for it.
 */
public class ActivityLifecycleHook {

    public interface ActivityCreateHook {
        void onCreate(Activity activity);
    }

    public interface ActivityStartHook {
        void onStart(Activity activity);
    }

    public interface ActivityRestartHook {
        void onRestart(Activity activity);
    }

    public interface ActivityResumeHook {
        void onResume(Activity activity);
    }

    public interface ActivityResultHook {
        /**
         * The returned Intent can be null when the finished activity set no result data.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public interface ActivityNewIntentHook {
        void onNewIntent(Intent intent);
    }

    public interface ActivityPauseHook {
        void onPause(Activity activity);
    }

    public interface ActivityStopHook {
        void onStop(Activity activity);
    }

    public interface ActivityDestroyHook {
        void onDestroy(Activity activity);
    }

    public interface RequestPermissionsResultHook {
        /**
         * permissions and grantResults are parallel arrays: index i of grantResults is the outcome
         * for permissions[i].
         */
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}

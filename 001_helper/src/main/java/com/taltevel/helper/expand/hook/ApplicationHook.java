/*
 * Callback given the Application when its onCreate runs.
 */
package com.taltevel.helper.expand.hook;

import android.app.Application;

public class ApplicationHook {

    public interface ApplicationCreateHook {
        void onApplicationCreate(Application application);
    }
}

/*
 * Declares the observer contract for application creation: ApplicationCreateHook instances are
 * added or removed, and notify hands them the Application instance.
 */
package com.taltevel.helper.expand;

import android.app.Application;

import com.taltevel.helper.expand.hook.ApplicationHook;

public class ApplicationObservable {

    public interface ApplicationCreate {
        void addApplicationCreate(ApplicationHook.ApplicationCreateHook hook);

        void removeApplicationCreate(ApplicationHook.ApplicationCreateHook hook);

        void notifyApplicationCreate(Application application);
    }
}

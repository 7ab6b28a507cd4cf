// Stand-in for the Unity engine's UnityPlayer (not served by any registry): it holds the current
// activity and logs each message sent to a Unity object, so that a run prints it and a test reads it.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    public static final String TAG = "UnityPlayer";

    public static Activity currentActivity;

    /**
     * Only logs, unlike Unity, which calls the named GameObject's method.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i(TAG, gameObject + "." + methodName + "(" + message + ")");
    }
}

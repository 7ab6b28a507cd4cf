// Stand-in for the Unity engine's player activity (not served by any registry): a plain Activity
// that makes itself UnityPlayer.currentActivity when it is created.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerNativeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike Unity's, starts no player view or engine.
        UnityPlayer.currentActivity = this;
    }
}

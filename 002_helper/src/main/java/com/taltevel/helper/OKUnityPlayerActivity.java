/*
 * Unity native player activity that adds only a debug log, written after the superclass has
 * finished its own onCreate.
 */
package com.taltevel.helper;

import android.os.Bundle;

import com.taltevel.helper.utils.Logger;
import com.unity3d.player.UnityPlayerNativeActivity;

public class OKUnityPlayerActivity extends UnityPlayerNativeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Logger.d("OKUnityPlayerActivity  onCreate !");
    }

}

package com.taltevel.helper;

import android.app.Application;

import com.taltevel.helper.utils.Logger;

/**
 * Application subclass whose onCreate adds only a debug log after super.
 */
public class OKApplication extends Application {

    @Override
    public void onCreate(){
        super.onCreate();
        Logger.d("OKApplication onCreate !");
    }
}

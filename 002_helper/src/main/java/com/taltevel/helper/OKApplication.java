package com.taltevel.helper;

import com.taltevel.helper.base.BaseApplication;
import com.taltevel.helper.utils.Logger;

/**
 * The app's Application: the helper's BaseApplication, whose onCreate it follows with a debug log.
 */
public class OKApplication extends BaseApplication {

    @Override
    public void onCreate(){
        super.onCreate();
        Logger.d("OKApplication onCreate !");
    }
}

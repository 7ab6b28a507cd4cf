/*
 * Sets up process-wide state when the app starts. attachBaseContext initialises Logger first. Then
 * onCreate stores this instance in a static field, sets the log mode from the ok_config.cfg asset,
 * and copies manifest meta-data into User's static fields. It then starts the crash handler and
 * finally calls each registered creation hook. Hooks are kept in add order without duplicates, and
 * only hooks added before that notify step are called for this start.
 */
package com.taltevel.helper.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.taltevel.helper.callback.InitInfo;
import com.taltevel.helper.exception.CrashHandler;
import com.taltevel.helper.expand.ApplicationObservable;
import com.taltevel.helper.expand.hook.ApplicationHook;
import com.taltevel.helper.utils.Helper;
import com.taltevel.helper.utils.Logger;
import com.taltevel.helper.utils.User;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class BaseApplication extends Application implements ApplicationObservable.ApplicationCreate {

	/**
	 * Null until onCreate runs; getBaseApplication returns it without a check.
	 */
	private static BaseApplication mBaseApplication = null;
	private boolean mCrashHandlerInit = false;


	public static final BaseApplication getBaseApplication() {
		return mBaseApplication ;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();

		Logger.i("BaseApplication onCreate !");
		mBaseApplication = this;

		// getPrintMode also fills the static okconfig as a side effect, so okconfig is loaded from
		// here on.
		Logger.setLogMode( getPrintMode(this) );

		User.appId = Helper.getMeteDataByKey(this, "TALTEVEL_APP_ID");
		User.channelId = Helper.getMeteDataByKey(this, "TALTEVEL_CHANNEL_ID");
		User.gameId = Helper.getMeteDataByKey(this, "LINEKONG_GAME_ID");
		User.channelVersion = Helper.getMeteDataByKey(this, "TALTEVEL_CHANNEL_VERSION");
		Helper.getMeteDataByKey(this, "TALTEVEL_APP_KEY");
		Logger.d("TALTEVEL_APP_ID=" + User.appId + ", TALTEVEL_CHANNEL_ID=" + User.channelId + ", LINEKONG_GAME_ID=" + User.gameId + ", TALTEVEL_CHANNEL_VERSION=" + User.channelVersion);
		
		
		if (!mCrashHandlerInit) {
			// Needs User.gameId, so it must stay after the meta-data reads above; the flag limits
			// init to one call per instance.
			CrashHandler.getInstance().init(getApplicationContext(), User.gameId, String.valueOf(InitInfo.versionCode));
			mCrashHandlerInit = true;
		}

		// Called last, so hooks see the filled User fields and a crash handler that is already set
		// up.
		notifyApplicationCreate(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);

		// attachBaseContext runs before onCreate, so Logger is ready for the first log call there.
		Logger.init(base);
	}

	/**
	 * Filled by getPrintMode; load adds to any entries already present.
	 */
	public static Properties okconfig = new Properties();
	public int getPrintMode(Context context) {
		try {
			InputStream input = context.getAssets().open("ok_config.cfg");
			okconfig.load(input);
			input.close();
			// A value of " 2 " is trimmed and gives 2.
			String printMode = okconfig.getProperty("print.mode");
			// A missing or empty print.mode gives 1; so does one that is not a number.
			return TextUtils.isEmpty(printMode)?1 : Integer.valueOf(printMode.trim());
		} catch (IOException | NumberFormatException e) {
			Logger.w("Not exist ok_config.cfg or no valid print.mode in ok_config.cfg, default is 1.");
			return 1;
		}
	}

//	Application 创建回调监听
	private List<ApplicationHook.ApplicationCreateHook> applicationCreateHooks = new ArrayList<ApplicationHook.ApplicationCreateHook>();
	@Override
	public void addApplicationCreate(ApplicationHook.ApplicationCreateHook applicationCreateHook) {
		// contains uses equals, so registering the same hook twice leaves one entry.
		if(!applicationCreateHooks.contains(applicationCreateHook)) {
			applicationCreateHooks.add(applicationCreateHook);
		}
	}

	@Override
	public void removeApplicationCreate(ApplicationHook.ApplicationCreateHook applicationCreateHook) {
		if(applicationCreateHooks.contains(applicationCreateHook)) {
			applicationCreateHooks.remove(applicationCreateHook);
		}
	}

	@Override
	public void notifyApplicationCreate(Application application) {
		// Iterates in add order; a hook that adds or removes a hook while it is being called makes
		// the ArrayList iterator throw ConcurrentModificationException.
		for(ApplicationHook.ApplicationCreateHook applicationCreateHook:applicationCreateHooks) {
			applicationCreateHook.onApplicationCreate(application);
		}
	}
}

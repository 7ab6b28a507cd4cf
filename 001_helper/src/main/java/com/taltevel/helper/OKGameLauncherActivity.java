/*
 * Acts as the launcher screen: it marks its window secure, then either forwards a relaunch
 * straight to the game's main activity or shows a splash view and, after two seconds or at once,
 * starts the next activity. Target class names come from string resources looked up by name
 * through getResId, where a zero id means the resource is absent. Every path ends with finish(),
 * including the paths that only log a config error.
 */
package com.taltevel.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import com.taltevel.helper.utils.Define;
import com.taltevel.helper.utils.Helper;
import com.taltevel.helper.utils.Logger;
import com.taltevel.helper.utils.SplashView;

public class OKGameLauncherActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		android.view.Window window = this.getWindow();

		// 禁止截屏
		window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);

		Intent intent = getIntent();
		Logger.d("OKGameLauncherActivity intent=" + intent);
		Logger.d("intent.getFlags=" + intent.getFlags() + "   intent.getExtras=" + intent.getExtras());
		Bundle extras = intent.getExtras();
		// This is exact equality with these two flags, not a bit test, so any extra flag sends the
		// launch down the splash branch.
		boolean isRelaunch = ((Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP) == intent.getFlags());
		if (isRelaunch && extras != null) {
//			在此直接启动用户自定义 Activity
			if(getResId(Define.gameMainName) != 0) {
				String game_main_class = getString(getResId(Define.gameMainName));
				if(!TextUtils.isEmpty(game_main_class)) {
					// The incoming intent is reused, so its extras reach the game activity;
					// setFlags replaces the two original flags instead of adding to them.
					intent.setClassName(this, game_main_class);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
					Logger.d("startActivity: " + game_main_class);
				} else {
					Logger.e("Please configured GameMainActivity tag in the config.xml !");
				}
			} else {
				Logger.e("Need GameMainActivity tag in the config.xml template !");
			}
			// Runs whether or not a target was started, so a missing config entry closes this
			// screen with only a log line.
			finish();
		} else {

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
			SplashView splashView = new SplashView(this);
			int orientation = Helper.loadSplasView(this, splashView);
			// When loadSplasView returns -1000 no splash is shown and the next activity starts at
			// once; any other value is used as the requested orientation.
			if (orientation == -1000) {
				// A zero id means there is no cmccEnterName string resource, which picks the
				// regular game entry over the alternative one.
				if (getResId(Define.cmccEnterName) == 0) {
					switch2NextView();
				} else {
					switchCMCCView();
				}
			} else {
				// 显示闪屏，2秒后进入下一界面
				setRequestedOrientation(orientation);
				setContentView(splashView);
				// Created in onCreate on the main thread, so the delayed runnable also runs there,
				// 2000 ms later.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
	
					@Override
					public void run() {
						if (getResId(Define.cmccEnterName) == 0) {
							switch2NextView();
						} else {
							switchCMCCView();
						}
					}
	
				}, 2 * 1000);
			}
		}



		
	}

	private void switch2NextView() {
		// The gameClassName string resource must exist: getIdentifier returns 0 otherwise, and
		// getString(0) throws Resources.NotFoundException.
		String className = getString(getResources().getIdentifier(new String(Define.gameClassName), "string", this.getPackageName()) );
		Intent localIntent;
		Intent intent = getIntent();
		String data = intent.getDataString();
		// A fresh intent is built, so the launch intent's extras are not forwarded; only a data
		// string with this prefix is copied, under both the uc_data and data keys.
		if(data != null && data.startsWith("aligames://gamecenter/startapp")) {
			Logger.d("test", "data=" + data);
			localIntent = new Intent();
			localIntent.putExtra("uc_data", data);
			localIntent.putExtra("data", data);
		} else {

			localIntent = new Intent();
		}
		localIntent.setClassName(this.getPackageName(), className);
		this.startActivity(localIntent);
		this.finish();
	}
	
	private void switchCMCCView() {
		// Reached only after the caller saw a non-zero id for cmccEnterName.
		String className = getString(getResources().getIdentifier(new String(Define.cmccEnterName), "string", this.getPackageName()) );
		Intent localIntent = new Intent();
		localIntent.setClassName(this.getPackageName(), className);
		this.startActivity(localIntent);
		this.finish();
	}
	

	@Override
	protected void onNewIntent(Intent intent) {
		// Only logs; setIntent is not called, so getIntent() keeps returning the intent this
		// activity was created with.
		super.onNewIntent(intent);
		Logger.d("onNewIntent: " + intent);
	}

	private int getResId(byte[] bytes) {
		return getResources().getIdentifier(new String(bytes), "string", this.getPackageName());
	}

}

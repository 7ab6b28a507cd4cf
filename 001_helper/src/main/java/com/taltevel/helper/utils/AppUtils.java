/*
 * Static queries about the running app: a storage-permission request, the version name, the label
 * and the active network type. Each one reads through the Context or Activity it is given and
 * keeps no state.
 */
package com.taltevel.helper.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppUtils {

	/**
	 * This request code comes back in onRequestPermissionsResult, so the answer to this request
	 * can be told apart from others.
	 */
	public static final int REQUEST_SD_PERMISSION = 1001;

	/**
	 * Asks for the storage permission that file logging needs, when it isn't granted.
	 */
	public static void checkSDPermission(Activity activity) {
		// checkSelfPermission and requestPermissions exist only from API 23 on. When the
		// permission is already granted, nothing is asked.
		if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			activity.requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_SD_PERMISSION);
		}
	}

	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is normally always found, so the empty string is only a
			// fallback.
			return "";
		}
	}

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	/**
	 * The active network's type name (WIFI, MOBILE ...), or NONE when no network is connected.
	 */
	public static String getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Both a missing network and one that is present but not connected give "NONE". Otherwise
		// the result is the platform's type name, for example "WIFI".
		return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
	}
}

/*
 * Reads the ANDROID_ID secure setting through the context's content resolver.
 */
package com.taltevel.helper.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

	/**
	 * The device's id: its ANDROID_ID.
	 */
	public static String id(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}

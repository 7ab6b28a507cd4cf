/*
 * Static helpers that read from the app's own package: a manifest meta-data lookup, the splash
 * drawable with the orientation it implies, and an MD5 hex digest. None of them keep state, and
 * each lookup goes through the Context or Activity passed in.
 */
package com.taltevel.helper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Helper {

	/** The drawable that the launcher shows as its splash. */
	private static final String SPLASH_NAME = "splash";

	/**
	 * The application's manifest meta-data under key as a String, or "" when it has none.
	 */
	public static String getMeteDataByKey(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// A missing meta-data bundle and a missing key both end as "". Numbers and booleans
			// become text through String.valueOf, so an integer 1001 is returned as "1001".
			Object value = info.metaData == null ? null : info.metaData.get(key);
			return value == null ? "" : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * Puts the splash image on the view and returns the orientation to show it in, or -1000 when
	 * the app ships no splash image.
	 */
	public static int loadSplasView(Activity activity, SplashView splashView) {
		int id = activity.getResources().getIdentifier(SPLASH_NAME, "drawable", activity.getPackageName());
		// getIdentifier returns 0 when no drawable named splash exists. In that case the view is
		// left untouched and -1000 tells the caller there is nothing to show.
		if (id == 0) {
			return -1000;
		}
		Drawable splash = activity.getResources().getDrawable(id, activity.getTheme());
		splashView.setBackground(splash);
		// The shape of the image picks the orientation: 1920 by 1080 gives landscape. A square
		// image gives portrait, because its width is not greater than its height.
		return splash.getIntrinsicWidth() > splash.getIntrinsicHeight() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}

	public static class MD5 {

		/**
		 * The lower-case hex MD5 of the string's UTF-8 bytes.
		 */
		public static String getMD5(String text) {
			try {
				// text must not be null, or getBytes throws NullPointerException.
				byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
				StringBuilder hex = new StringBuilder();
				for (byte b : digest) {
					// The mask turns a negative byte such as -1 into 255, which prints as "ff".
					// The two-digit width prints 10 as "0a", so the result is always 32
					// characters.
					hex.append(String.format("%02x", b & 0xff));
				}
				return hex.toString();
			} catch (NoSuchAlgorithmException e) {
				// Every Java platform must provide MD5, so this catch should not be reached.
				throw new IllegalStateException(e);
			}
		}
	}
}

/*
 * Activity with no screen of its own that hands itself to the CrashHandler singleton so the crash
 * gets reported, then finishes straight away.
 */
package com.taltevel.helper.exception;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started by CrashHandler.onNativeCrashed: hands the native crash to the crash handler and finishes.
 */
public class CrashHandlerProxy extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrashHandler.getInstance().submitException(this);
		finish();
	}
}

package com.taltevel.helper.utils;

import android.content.Context;
import android.view.View;

public class SplashView extends View {
	public SplashView(Context context) {
		// defStyleAttr given as a raw framework resource id
		super(context, null, 16973841);
	}

}

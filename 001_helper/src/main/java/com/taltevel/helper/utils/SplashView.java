package com.taltevel.helper.utils;

import android.content.Context;
import android.view.View;

public class SplashView extends View {
	public SplashView(Context context) {
		// defStyleRes given as a raw framework style id (Theme_Translucent_NoTitleBar_Fullscreen)
		super(context, null, 0, 16973841);
	}

}

/*
 * A plain View created with the platform's translucent, title-less fullscreen theme as its default
 * style resource.
 */
package com.taltevel.helper.utils;

import android.content.Context;
import android.view.View;

public class SplashView extends View {
	public SplashView(Context context) {
		super(context, null, 0, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
	}

}

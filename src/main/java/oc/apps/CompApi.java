/*
 * Routes a background change to whichever View method the running Android version offers, so
 * callers need no version check.
 */
package oc.apps;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * Calls whose name changed across Android versions.
 */
public class CompApi {
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void setBackground(View view, Drawable background) {
		// JELLY_BEAN is API 16; setBackground is absent on older runtimes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(background);
		} else {
			view.setBackgroundDrawable(background);
		}
	}
}

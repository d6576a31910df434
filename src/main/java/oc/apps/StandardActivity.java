/*
 * An Activity base that forwards resume, pause and destroy to its optional module. Resume is
 * forwarded after the superclass call; pause and destroy are forwarded before it, while the
 * activity is still intact.
 */
package oc.apps;

import android.app.Activity;

public class StandardActivity extends Activity {
	protected ActivityModule mActivityModule;
	
	protected void onResume() {
		super.onResume();
		if (mActivityModule != null) {
			mActivityModule.onResume();
		}
	}
	
	protected void onPause() {
		if (mActivityModule != null) {
			mActivityModule.onPause();
		}
		super.onPause();
	}
	
	protected void onDestroy() {
		if (mActivityModule != null) {
			mActivityModule.destroy();
		}
		super.onDestroy();	
	}
}

/*
 * Carries one background task through the modules: the work, the listener for its Bundle result, a
 * delay value, and an OnBackgroundListener whose cancel flag the remove methods set.
 */
package com.talsavia.apps.hc.module;

import android.util.Log;

import com.talsavia.apps.hc.util.UtilsDebug;

import oc.module.ResultListener;

public class BackgroundData {
	/**
	 * Each instance gets its own listener, so cancelling one task leaves the others untouched.
	 */
	public OnBackgroundListener onBackgroundListener = new OnBackgroundListener();
	public ResultListener resultListener;
	public BackgroundRunnable background;
	public long delay;

	public BackgroundData(ResultListener listener, BackgroundRunnable background, long delay) {
		this.background = background;
		resultListener = listener;
		this.delay = delay;
	}

	public BackgroundData(ResultListener listener, BackgroundRunnable background) {
		this(listener, background, 0);
	}

	public BackgroundData() {
		this(null, null);
	}

	public static class OnBackgroundListener {
		final String tag = OnBackgroundListener.class.getName();
		boolean canceled = false;

		/**
		 * This class never clears the flag again.
		 */
		public final void cancel() {
			if (UtilsDebug.debug)
				Log.d(tag, "cancel" + canceled);
			canceled = true;
		}

		public void onProgress(long total, long current) {

		}

		public void onStart() {
			if (UtilsDebug.debug)
				Log.d(tag, "onStart");
		}

		public void onFinished(String result) {
			if (UtilsDebug.debug)
				Log.d(tag, "onFinished" + result);
		}

		public long progressInterval() {
			return 200;
		}

		public final boolean isCanceled() {
			return canceled;
		}

		/**
		 * Returns false by default; progressInterval likewise returns a fixed 200 unless
		 * overridden.
		 */
		public boolean checkStop() {
			return false;
		}
	}

}

/*
 * Runs a BackgroundData's work directly inside run, then posts the resulting Bundle to the main
 * looper for the result listener.
 */
package com.talsavia.apps.hc.module;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import oc.module.EventProcess;

public class BackgroundEventQueneTask extends EventProcess {
	public int what;
	Handler handler = new Handler(Looper.getMainLooper());

	public BackgroundEventQueneTask(int what) {
		super(what, -1);
		this.what = what;
	}

	@Override
	public void run(Message msg) {
		if (msg.obj instanceof BackgroundData) {
			BackgroundData data = (BackgroundData) (msg.obj);
			Bundle result = null;
			// With no work set, the listener is still called, with a null Bundle.
			if (data.background != null)
				result = data.background.doBackground();
			if (data.resultListener != null) {
				final Bundle mResult = result;
				final BackgroundData mData = data;
				// Delivers the result on the main thread; the final copies let the anonymous
				// Runnable capture the values.
				handler.post(new Runnable() {
					public void run() {
						mData.resultListener.onReceiveResult(what, mResult);
					}
				});
			}
		}

	}
}

/*
 * Runs one step of a repeating background heartbeat: for a BackgroundData message it runs the
 * data's background work, posts the resulting Bundle to the data's result listener on the main
 * looper, then asks the module to schedule the next run after the data's delay unless cancelled.
 */
package com.talsavia.apps.hc.module;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import oc.module.EventProcess;

public class BackgroundEventHeartBeatTask extends EventProcess {

	public int what;
	BackgroundHeartBeatModule module;
	/**
	 * Bound to the main looper, so listener callbacks run on the main thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	public BackgroundEventHeartBeatTask(int what, BackgroundHeartBeatModule module) {
		super(what, -1);
		this.what = what;
		this.module = module;
	}

	@Override
	public void run(Message msg) {
		if (msg.obj instanceof BackgroundData) {
			BackgroundData data = (BackgroundData) (msg.obj);
			// Stays null when there is no background work, and the listener then receives null.
			Bundle result = null;
			if (data.background != null)
				result = data.background.doBackground();
			if (data.resultListener != null) {
				final Bundle mResult = result;
				final BackgroundData mData = data;
				handler.post(new Runnable() {
					@Override
					public void run() {
						mData.resultListener.onReceiveResult(what, mResult);
					}
				});
			}
			// Reusing the same data keeps repeating its work and delay until cancelled.
			if (!data.onBackgroundListener.isCanceled())
				module.doHeartBeatTask(data, data.delay);
		}

	}
}

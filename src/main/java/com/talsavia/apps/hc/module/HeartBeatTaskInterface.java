/*
 * Base for a heartbeat task: one BackgroundData links this object to a HeartBeatResultListener and
 * a HeartBeatRunnable. start queues it on a BackgroundHeartBeatModule created on first use, and
 * end destroys that module. Subclasses fill in the two abstract hooks.
 */
package com.talsavia.apps.hc.module;

import android.content.Context;

import unnamed.HeartBeatResultListener;
import unnamed.HeartBeatRunnable;

public abstract class HeartBeatTaskInterface {
	BackgroundHeartBeatModule heartBeatModule;
	private long defaultDelay = 10000l;
	/**
	 * Initializers run in order before the constructor body, so this sees 10000, and the
	 * constructor then overwrites delay.
	 */
	BackgroundData backgroundData = new BackgroundData(new HeartBeatResultListener(this), new HeartBeatRunnable(this), defaultDelay);
	Context context;

	public HeartBeatTaskInterface(Context context, long delay) {
		this.context = context;
		backgroundData.delay = delay;
	}

	public void start() {
		if (context != null) {
			if (heartBeatModule == null)
				heartBeatModule = new BackgroundHeartBeatModule(context);
			heartBeatModule.doHeartBeatTask(backgroundData);
		}
	}

	public void end() {
		if (heartBeatModule != null) {
			heartBeatModule.destroy();
			// Cleared so that a later start builds a fresh module.
			heartBeatModule = null;
		}
	}

	public abstract void doInBackgroundThread();

	public abstract void doInMainThread();
}

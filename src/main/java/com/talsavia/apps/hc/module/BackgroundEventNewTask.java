/*
 * Handles its message code by starting a new NewTaskThread for each BackgroundData message, so
 * every such task gets its own thread instead of waiting in the module's queue; other message
 * objects are ignored.
 */
package com.talsavia.apps.hc.module;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Random;

import oc.module.EventProcess;

import unnamed.NewTaskThread;

public class BackgroundEventNewTask extends EventProcess {
	public int what;
	oc.module.Module module;
	public Handler handler = new Handler(Looper.getMainLooper());
	Random random = new Random(System.currentTimeMillis());

	public BackgroundEventNewTask(int what, oc.module.Module module) {
		super(what, -1);
		this.what = what;
		this.module = module;
	}

	@Override
	public void run(Message msg) {
		if (msg.obj instanceof BackgroundData) {
			BackgroundData data = (BackgroundData) (msg.obj);
			new NewTaskThread(this, module, what, data.resultListener, data).start();
		}

	}
}

/*
 * Module with two message codes. WHAT_QUENE_TASK runs the work through BackgroundEventQueneTask,
 * and WHAT_NEW_TASK hands it to BackgroundEventNewTask, which starts a thread per task. The
 * priority is applied to the thread running onModuleReady. Unlike the heartbeat module, sending
 * never removes pending messages, so tasks accumulate.
 */
package com.talsavia.apps.hc.module;

import android.content.Context;
import android.os.Message;

import java.util.UUID;

public class BackgroundModule extends oc.module.Module {
	public static final int WHAT_QUENE_TASK = 1;
	public static final int WHAT_NEW_TASK = 2;

	static public String name = BackgroundModule.class.getName();
	private int priority = 5;

	public BackgroundModule(Context context) {
		super(context, name + UUID.randomUUID().toString(), false);
	}

	/**
	 * Values above Thread.MAX_PRIORITY (10) make setPriority throw IllegalArgumentException.
	 */
	public BackgroundModule(Context context, int priority) {
		super(context, name + UUID.randomUUID().toString(), false);
		this.priority = priority;
	}

	@Override
	protected void onModuleReady(Context context) {
		// The super constructor starts this thread, which can get here before the field
		// initializers run (priority still 0); the thread then keeps its creator's priority.
		if (priority >= Thread.MIN_PRIORITY) {
			Thread.currentThread().setPriority(priority);
		}
		registerEventProcess(new BackgroundEventNewTask(WHAT_NEW_TASK, this));
		registerEventProcess(new BackgroundEventQueneTask(WHAT_QUENE_TASK));

	}

	public void doQueneTask(BackgroundData data) {
		Message message = new Message();
		message.what = WHAT_QUENE_TASK;
		message.obj = data;
		sendMessage(message.what, message.obj);
	}

	/**
	 * Both remove methods follow the same cancel rule: only pending messages with this data are
	 * dropped, and the flag is set regardless.
	 */
	public void removeQueneTask(BackgroundData data) {
		removeMessages(WHAT_QUENE_TASK, data);
		data.onBackgroundListener.cancel();
	}

	public void doNewTask(BackgroundData data) {
		Message message = new Message();
		message.what = WHAT_NEW_TASK;
		message.obj = data;
		sendMessage(message.what, message.obj);
	}

	public void removeNewTask(BackgroundData data) {
		removeMessages(WHAT_NEW_TASK, data);
		data.onBackgroundListener.cancel();
	}

	@Override
	public void destroy() {
		// Drops both kinds of pending messages before tearing down.
		removeMessages(WHAT_QUENE_TASK);
		removeMessages(WHAT_NEW_TASK);
		super.destroy();
	}
}

/*
 * Module with a single message code, handled by BackgroundEventHeartBeatTask. Both scheduling
 * methods remove pending heartbeat messages before sending, so a new call replaces an earlier
 * queued heartbeat rather than adding another.
 */
package com.talsavia.apps.hc.module;

import android.content.Context;
import android.os.Message;

import java.util.UUID;

public class BackgroundHeartBeatModule extends oc.module.Module {
	public static final int WHAT_HEART_BEAT_TASK = 1;

	static public String name = BackgroundHeartBeatModule.class.getName();

	public BackgroundHeartBeatModule(Context context) {
		// The random suffix gives every instance its own module name.
		super(context, name + UUID.randomUUID().toString(), false);
	}

	@Override
	protected void onModuleReady(Context context) {
		registerEventProcess(new BackgroundEventHeartBeatTask(WHAT_HEART_BEAT_TASK, this));
	}

	public void doHeartBeatTask(BackgroundData data) {
		Message message = new Message();
		message.what = WHAT_HEART_BEAT_TASK;
		message.obj = data;
		removeMessages(WHAT_HEART_BEAT_TASK);
		sendMessage(message.what, message.obj);
	}

	public void doHeartBeatTask(BackgroundData data, long delay) {
		Message message = new Message();
		message.what = WHAT_HEART_BEAT_TASK;
		message.obj = data;
		removeMessages(WHAT_HEART_BEAT_TASK);
		sendMessageDelayed(message.what, message.obj, delay);
	}

	/**
	 * Removes only the messages carrying this data object, and sets its cancel flag even if none
	 * was pending.
	 */
	public void removeHeartBeatTask(BackgroundData data) {
		removeMessages(WHAT_HEART_BEAT_TASK, data);
		data.onBackgroundListener.cancel();
	}

	@Override
	public void destroy() {
		removeMessages(WHAT_HEART_BEAT_TASK);
		super.destroy();
	}

}

/*
 * A module bound to a StandardActivity that holds back UI messages while the activity is paused.
 * sendUIMessage and sendUIMessageDelayed post at once when resumed and otherwise queue the
 * message. onResume replays the queue in insertion order, delayed entries with their recorded
 * delay, then empties it. The module starts paused, so messages sent before the first onResume are
 * queued.
 */
package oc.apps;

import android.content.Context;

import java.util.ArrayList;

import oc.module.EventParam;

public abstract class ActivityModule extends oc.module.Module {
	protected StandardActivity mActivity;
	
	private ArrayList<EventParam> pendingEvents = new ArrayList<EventParam>();
	private boolean paused = true;
	
	public ActivityModule(StandardActivity activity, String moduleName) {
		super(activity, "ActivityModule[" + moduleName + "]", true, activity);
	}
	
	@Override
	public void moduleReady(Context context, Object[] values) {
		// The context passed in is cast to StandardActivity, so it must be one.
		mActivity  = (StandardActivity) context;
		super.moduleReady(context, values);
	}
	
	public StandardActivity getActivity() {
		waitForInit();
		return mActivity;
	}
	
	public void sendUIMessage(int msg, Object obj) {
		if (!paused) {
			super.sendMessage(msg, obj);
		} else {
			synchronized (pendingEvents) {
				pendingEvents.add(new EventParam(msg, obj));
			}
		}
	}
	
	public void sendUIMessageDelayed(int msg, Object obj, long delay) {
		if (!paused) {
			super.sendMessageDelayed(msg, obj, delay);
		} else {
			synchronized (pendingEvents) {
				pendingEvents.add(new EventParam(msg, obj, delay));
			}
		}
	}
	
	protected void onPause() {
		paused = true;
	}
	
	protected void onResume() {
		paused = false;
		synchronized (pendingEvents) {
			for (EventParam ep : pendingEvents) {
				// A delay of zero or less is replayed as an immediate message.
				if (ep.mDelay > 0) {
					sendMessageDelayed(ep.mWhat, ep.mObj, ep.mDelay);
				} else {
					sendMessage(ep.mWhat, ep.mObj);
				}
			}
			pendingEvents.clear();
		}
	}
	
	public boolean isPaused() {
		return paused;
	}
}

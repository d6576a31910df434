/*
 * Provides a base for modules that each post work to an Android Handler and form a named
 * parent–child tree registered with ModuleManager. A root module builds its handler either on the
 * main looper or on a ModuleThread2 looper, and callers of a threaded module block in waitForInit
 * until that handler exists. A child takes its parent's context and posts itself to the parent
 * with code -8. Sends are dropped once stopped is set, and destroyChildren tears the tree down
 * recursively.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import oc.module.EventProcess;
import oc.module.ModuleHandler;
import oc.module.ModuleManager;

public abstract class BaseModule {
	public static final int ERROR_EXCEPTION = 1;
	public static final int ERROR_NO_ERROR = 0;
	public static final String KEY_ERROR_CODE = "k1";
	/**
	 * Control codes are negative: destroy sends -1, setState -2, enableTiming -3 or -4, the
	 * time-event calls -6 and -7, and the child constructor -8.
	 */
	public static final int MSG_BIND_CHILD = -8;
	public static final int MSG_DISABLE_TIMING = -4;
	public static final int MSG_ENABLE_TIMING = -3;
	public static final int MSG_QUIT = -1;
	public static final int MSG_REG_TE = -6;
	public static final int MSG_SWITCH_STATE = -2;
	public static final int MSG_TP = -5;
	public static final int MSG_UNREG_TE = -7;

	public static final int STATE_ALL = -1;
	public static final int STATE_NORMAL = 0;
	/**
	 * These match waitForInit's returns: 0 on interrupt, 1 after waiting for the module thread, 2
	 * when no wait was needed.
	 */
	public static final int WAIT_RESULT_INTERRUPTED = 0;
	public static final int WAIT_RESULT_NONEED = 2;
	public static final int WAIT_RESULT_OK = 1;
	public ArrayList<BaseModule> children;
	public boolean closing;
	public Context mContext;
	public ModuleHandler mHandler;
	public int mState;
	public BaseModule parent;
	public boolean initializing;
	public  LinkedList<EventProcess> eventProcesses;
	public boolean stopped;
	public Thread thread;
	public ArrayList<TimeEvent> timeEvents;
	public boolean timingEnabled;
	private String moduleName;
	public int pendingCount;
	public int generation;

	public BaseModule(BaseModule parent, String name) {
		this.parent = null;
		this.children = new ArrayList();
		this.moduleName = null;
		this.timingEnabled = false;
		this.mState = 0;
		this.pendingCount = 0;
		this.generation = 0;
		this.closing = false;
		this.eventProcesses = new LinkedList();

		this.timeEvents = new ArrayList();
		this.initializing = true;
		this.stopped = false;
		if (parent == null) {
			throw new IllegalArgumentException();
		}
		this.mContext = parent.mContext;
		// With parent name "app" and name "net" the result is "app:[net]", so nested names record
		// the whole path.
		this.moduleName = (parent.moduleName + ":[" + name + "]");
		this.parent = parent;
		this.thread = null;
		ModuleManager.getInstance().register(this.moduleName, this);
		// A stopped parent gets no child; the module is stopped and destroyed at once, which
		// removes the name registered just above.
		if (!parent.stopped) {
			parent.sendMessage(-8, this);
		} else {
			this.stopped = true;
			destroy();
			this.generation = 0;
			this.pendingCount = 0;
		}
	}

	public BaseModule(Context context, String moduleName, boolean runInUI,
			Object[] params) {
		this.parent = null;
		this.children = new ArrayList();
		this.moduleName = null;
		this.timingEnabled = false;
		this.mState = 0;
		this.pendingCount = 0;
		this.generation = 0;
		this.closing = false;
		this.eventProcesses = new LinkedList();

		this.timeEvents = new ArrayList();
		this.initializing = true;
		this.stopped = false;
		if (context == null) {
			throw new IllegalArgumentException();
		}
		this.mContext = context;
		this.moduleName = moduleName;
		this.parent = null;
		ModuleManager.getInstance().register(this.moduleName, this);

		// The handler uses the main looper and moduleReady runs on the calling thread before the
		// constructor returns, with exceptions only printed; with thread null, waitForInit never
		// blocks.
		if (runInUI) {
			this.thread = null;
			this.mHandler = new ModuleHandler(Looper.getMainLooper(),this);
			this.initializing = false;
			this.stopped = false;
			try {
				moduleReady(this.mContext, params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			this.stopped = false;
			this.thread = new ModuleThread2(this, params);
			this.thread.setName(this.moduleName);
			this.thread.start();
		}
	}
	/**
	 * Stops, destroys and resets each child, then recurses into that child's children, depth
	 * first; the list is cleared only after the loop so it isn't changed while iterated.
	 */
	public void destroyChildren() {
		this.closing = true;
		Iterator iterator = this.children.iterator();
		while (iterator.hasNext()) {
			BaseModule child = (BaseModule) iterator.next();
			child.stopped = true;
			child.destroy();
			child.generation = 0;
			child.pendingCount = 0;
			child.destroyChildren();
		}
		this.children.clear();
	}

	public void destroy() {
		// Code -1 is posted only when waiting was not interrupted, the module is not yet stopped
		// and a handler exists.
		if ((waitForInit() != 0) && (!this.stopped) && (this.mHandler != null))
			this.mHandler.sendEmptyMessage(-1);
		synchronized (this.eventProcesses) {
			this.eventProcesses.clear();
		}
		ModuleManager.getInstance().unregister(this.moduleName);
	}

	public Handler getHandler() {
		waitForInit();
		return mHandler;
	}

	/**
	 * Blocks only while a module thread exists and is still initializing; the notifyAll that ends
	 * the wait comes after moduleReady returns. Otherwise returns 2 at once.
	 */
	public int waitForInit() {
		if (this.thread != null) {
			// the flag is checked and the wait entered under the same lock,
			// so the module thread's notifyAll cannot be missed
			synchronized (this.thread) {
				if (this.initializing) {
					try {
						synchronized (this.thread) {
							this.thread.wait();
						}
					} catch (Exception e) {
						return 0;
					}
					return 1;
				}
			}
		}
		return 2;
	}

	public Context getContext() {
		return this.mContext;
	}

	public String getName() {
		return this.moduleName;
	}

	public int getState() {
		return this.mState;
	}

	public void setState(int state) {
		// Negative values such as STATE_ALL are ignored; the state goes in arg1 of code -2 and
		// mState isn't set here.
		if (state >= 0) {
			waitForInit();
			this.mHandler.sendMessage(this.mHandler.obtainMessage(-2, state,0));
		}
	}

	public void sendMessage(int what, Object obj) {
		// Each send helper is a no-op once stopped and otherwise waits for the handler first.
		if (!this.stopped) {
			waitForInit();
			mHandler.obtainMessage(what, obj).sendToTarget();
		}
	}

	public void sendMessageDelayed(int what, Object obj, long delay) {
		if (!this.stopped) {
			waitForInit();
			mHandler.sendMessageDelayed(this.mHandler.obtainMessage(what, obj), delay);
		}
	}

	public void removeMessages(int what) {
		if (!this.stopped) {
			waitForInit();
			mHandler.removeMessages(what);
		}
	}

	public void removeMessages(int what, Object obj) {
		if (!this.stopped) {
			waitForInit();
			mHandler.removeMessages(what, obj);
		}
	}

	public void enableTiming(boolean enabled, int interval) {
		if (!this.stopped) {
			waitForInit();
			if (enabled) {
				mHandler.sendMessage(this.mHandler.obtainMessage(-3, interval,0));
			} else {
				mHandler.sendEmptyMessage(-4);
			}
		}
	}

	public void onStateChanged(int oldState, int newState) {
	}

	public void moduleReady(Context context, Object[] params) {
		onModuleReady(context);
	}

	public void onEventProcessStart(int counter, Message msg,
			EventProcess eventProcess) {
	}

	public void onEventProcessStop(int counter, Message msg,
			EventProcess eventProcess) {
	}

	/**
	 * A process with the same eventId and state as an existing one replaces it, and the new one
	 * goes to the end of the list.
	 */
	public void registerEventProcess(EventProcess eventProcess) {
		if (eventProcess == null) {
			return;
		}
		synchronized (this.eventProcesses) {
			int i = 0;
			Iterator iterator = this.eventProcesses.iterator();
			while (iterator.hasNext()) {
				EventProcess existing = (EventProcess) iterator
						.next();
				if ((existing.eventId == eventProcess.eventId)
						&& (existing.state == eventProcess.state)) {
					this.eventProcesses.remove(existing);
					this.eventProcesses.add(eventProcess);
					break;
				}
				i++;
			}
			// i equals the size only when no match broke the loop, including for an empty list.
			if (i == this.eventProcesses.size()) {
				this.eventProcesses.add(eventProcess);
			}
		}
	}

	public void registerTimeEvent(String name, long delay,
			Runnable runnable) {
		// Invalid arguments are dropped silently; the event is handed to the handler as code -6.
		if ((name == null) || (runnable == null) || (delay < 0L)) {
			return;
		}
		TimeEvent timeEvent = new TimeEvent(this, name, delay,
				runnable);
		sendMessage(-6, timeEvent);
	}

	public void unregisterEventProcess(EventProcess eventProcess) {
		if (eventProcess == null) {
			return;
		}
		synchronized (this.eventProcesses) {
			this.eventProcesses.remove(eventProcess);
		}
	}

	public void unregisterTimeEvent(String name) {
		if (name == null) {
			return;
		}
		sendMessage(-7, name);
	}

	protected abstract void onModuleReady(Context context);
}

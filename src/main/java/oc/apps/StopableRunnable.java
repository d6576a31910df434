/*
 * A Runnable base that gives subclasses an mStop flag to check in run(), set by markStop and
 * cleared by unmarkStop.
 */
package oc.apps;

public abstract class StopableRunnable implements Runnable {
	protected boolean mStop = false;
	public void markStop() {
		mStop = true;
	}
	public void unmarkStop() {
		mStop = false;
	}
}

/*
 * Polls a MonitorActions on a thread started by the constructor and posts a MonitorTask for each
 * non-negative result to a Handler on the constructing thread's Looper. run() sleeps mPeriod ms
 * after each negative result, and after a post ends unless looping; stop() sets mStop and
 * interrupts the sleep.
 */
package oc.time;

import android.os.Handler;
import android.util.Log;

import unnamed.MonitorTask;

public class Monitor implements Runnable{

	protected int mPeriod;
	protected boolean mLoop;
	protected Handler mHandler = null;
	protected Thread mThread;
	protected boolean mRunning = false;
	protected boolean mStop = false;

	public MonitorActions mActions = null;
	
	public Monitor(int period, boolean loop, MonitorActions actions){
		mHandler = new Handler();
		// Periods under 200 ms are raised to 200; for example, 50 becomes 200.
		if(period < 200)
			mPeriod = 200;
		else
			mPeriod = period;
			mLoop = loop;
			// With null actions no thread starts and isRunning stays false.
			if(actions != null){
				mActions = actions;
				mRunning = true;
				mThread = new Thread(this);
				mThread.start();
			}
	}
	
	@Override
	public void run(){
		while(true){
			if(!mStop){
				int num = mActions.isTriggered();
				if(num >= 0){
					mHandler.post(new MonitorTask(this,num));
				}else{
					try {
						Thread.sleep(mPeriod);
					} catch (InterruptedException e) {
						Log.e("Monitor", e.toString());
					}
					// keep polling until triggered
					continue;
				}
			}
			
			if(mStop || !mLoop){
				mRunning = false;
				break;
			}
		}
	}
	
	public void stop(){
		mStop = true;
		if(mThread != null)
			mThread.interrupt();
	}

	public boolean isRunning(){
		return mRunning;
	}
}

/*
 * Animates a value from start to target on a java.util.Timer, with a TimeLineTask doing each tick
 * and holding the current value. start() replaces any running animation, and resumes from its
 * value when that value lies further along in the new direction. clear() drops it, after which
 * getValue() returns -1.
 */
package oc.time;

import android.os.Handler;

import java.util.Timer;

import unnamed.TimeLineTask;

public class TimeLine {
	public final static int LCD_FPS = 18;
	public final static int NORMAL_FPS = 30;
	public final static int HIGH_FPS = 60;
	
	private Timer timer = null;
	private TimeLineTask task = null;
	private boolean forward;
	public Handler handler;
	
	public TimeLine() {
		this(true);
	}

	public TimeLine(boolean applyHandler) {
		if(applyHandler)
			handler = new Handler();
		else
			handler = null;
	}

	public void start(float start, float target, int milliseconds, int fps,
			Runnable onActive, Runnable onFinished) {
		// fps is kept within 1..60, so the period 1000/fps is never a division by zero; for
		// example, 60 gives 16 ms.
		if (fps >60) fps =60;
		if (fps <=0) fps =1;
		if (milliseconds <0) milliseconds =0;

		if (task != null) { // a previous animation is still set
			timer.cancel();
			task.cancel();

			// continue from the current value instead of jumping back
			if (start < target) {// to increase
				// For example, with start 0, target 1 and an old value of 0.4, the new run begins
				// at 0.4.
				if (start<task.value()) start =task.value();
			} else {// to decrease
				if (start>task.value()) start =task.value();
			}
		}

		
		// A cancelled Timer cannot schedule again, so each start needs a new one.
		timer = new Timer();
		if (start <= target)
			forward = true;
		else
			forward = false;
		task = new TimeLineTask(this,start, target, milliseconds, fps, onActive,
				onFinished);
		timer.scheduleAtFixedRate(task, 0, 1000/fps);
	}

	public boolean isForward() {
		return forward;
	}

	public void clear() {
		if (task != null) { // a previous animation is still set
			timer.cancel();
			task.cancel();
			timer = null;
			task = null;
		}
	}
	public float getValue(){
		if(task != null){
			return task.value();
		}
		return -1f;
	}
}

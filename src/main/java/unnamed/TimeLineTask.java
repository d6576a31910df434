package unnamed;

import android.os.SystemClock;

import java.util.TimerTask;

import oc.time.TimeLine;

/**
 * One frame of a TimeLine: moves the value linearly from start to target over the duration and
 * runs onActive each frame (on the TimeLine's handler when it has one), then onFinished once.
 */
public class TimeLineTask extends TimerTask {
	final TimeLine timeLine;
	final float start;
	final float target;
	final int milliseconds;
	final int fps;
	final Runnable onActive;
	final Runnable onFinished;
	private long startTime = -1;
	private volatile float value;

	public TimeLineTask(TimeLine timeLine, float start, float target, int milliseconds, int fps,
			Runnable onActive, Runnable onFinished) {
		this.timeLine = timeLine;
		this.start = start;
		this.target = target;
		this.milliseconds = milliseconds;
		this.fps = fps;
		this.onActive = onActive;
		this.onFinished = onFinished;
		this.value = start;
	}

	public float value() {
		return value;
	}

	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		// The first frame is time zero, so the value starts exactly at start however late the
		// timer begins.
		if (startTime < 0) {
			startTime = now;
		}
		long elapsed = now - startTime;
		boolean finished = elapsed >= milliseconds;
		// Example: start 0, target 100, 400 ms and elapsed 100 give 25. A duration of 0 finishes
		// at once without dividing.
		value = finished ? target : start + (target - start) * elapsed / milliseconds;
		deliver(onActive);
		if (finished) {
			// Cancelled before onFinished is delivered, so no frame follows it; onActive has
			// already seen the target value.
			cancel();
			deliver(onFinished);
		}
	}

	private void deliver(Runnable r) {
		if (r != null) {
			if (timeLine.handler != null) {
				timeLine.handler.post(r);
			} else {
				r.run();
			}
		}
	}
}

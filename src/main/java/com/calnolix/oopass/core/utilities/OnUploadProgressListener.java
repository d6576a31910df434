/*
 * Abstract progress callback that also holds the period, in milliseconds, at which FileUploader's
 * timer calls it; the default is 200.
 */
package com.calnolix.oopass.core.utilities;

public abstract class OnUploadProgressListener {
	
	public static final int DEFAULT_INTERVAL = 200;
	
	private int interval;
	
	public OnUploadProgressListener(int interval) {
		this.interval = interval;
	}
	
	public OnUploadProgressListener() {
		this(DEFAULT_INTERVAL);
	}
	
	public int getInterval() {
		return interval;
	}
	
	public abstract void call(long fileLength, long uploadedLength, float speed);
}

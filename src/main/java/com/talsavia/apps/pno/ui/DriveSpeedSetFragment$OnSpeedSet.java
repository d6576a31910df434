package com.talsavia.apps.pno.ui;

/**
 * Callback that receives the chosen speed.
 */
public interface DriveSpeedSetFragment$OnSpeedSet {
	public void speed(float speed);
}

package com.talsavia.apps.pno.controller;

import android.hardware.SensorEventListener;

/**
 * sensorListener is set by SensorsManager.registerDirectionListener and is what
 * unRegisterDirectionListener removes. It stays null until the listener is registered.
 */
public abstract class SensorsManager$DirectionListener {
	SensorEventListener sensorListener;
	public abstract void onUpdate(double angle);
}

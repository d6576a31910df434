package com.talsavia.apps.pno.controller;

import android.hardware.SensorEventListener;

/**
 * sensorListener is set by SensorsManager.registerHandleListener and is what
 * unRegisterHandleListener removes. It stays null until the listener is registered.
 */
public abstract class SensorsManager$HandleListener {
	SensorEventListener sensorListener;
	public abstract void onUpdate(int i, float value);
}

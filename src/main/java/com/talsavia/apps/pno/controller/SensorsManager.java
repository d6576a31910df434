/*
 * Wraps the Android SensorManager so callers can subscribe abstract direction or handle callbacks
 * without touching sensors directly. onCreate must run first to obtain the system service; after
 * onDestroy, every register and unregister call finds no manager and does nothing. Registering
 * wraps the caller's listener in an adapter, stores that adapter in the listener's sensorListener
 * field, and subscribes it to magnetic field plus accelerometer for direction, or to gyroscope for
 * handle. Unregistering passes the same stored adapter back to the system.
 */
package com.talsavia.apps.pno.controller;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.talsavia.apps.hc.util.UtilsDebug;

import java.util.List;

import unnamed.DirectionEventListener;
import unnamed.HandleEventListener;

public class SensorsManager {

	
	private SensorManager sensorManager;
	private Context context;
	
	private final static String tag = SensorsManager.class.getName();
	public static String getTag() { return tag; }
	
	public SensorsManager() {
		
	}
	
	
	public void onCreate(Context context) {
		this.context = context;
		sensorManager = (SensorManager)context.getSystemService(
								Context.SENSOR_SERVICE);
		if (UtilsDebug.debug) {
			List<Sensor> sensorList = sensorManager.getSensorList(
					Sensor.TYPE_ALL);
			Log.d(tag, "sensor types " + sensorList);
		}
	}
	public void onDestroy() {
		sensorManager = null;
		context = null;
	}

	public boolean existSensor(int sensorType) {
		boolean ret = false;
		if (null != sensorManager) {
			if (null != sensorManager.getDefaultSensor(sensorType)) {
				ret = true;
			}
		}
		return ret;
	}
	
	public void unRegisterDirectionListener(SensorsManager.DirectionListener listener) {
		if (null != listener) {
			unregisterSensor(listener.sensorListener);
		}
	}
	/**
	 * The same adapter is subscribed to both sensors, and unregisterListener with one listener
	 * removes it from all of them. The field holds only the newest adapter, so unregister before
	 * registering the same listener again.
	 */
	public void registerDirectionListener(SensorsManager.DirectionListener listener) {
		DirectionEventListener tmp = new DirectionEventListener(this,
								listener);
		listener.sensorListener = tmp;
		registerSensor(tmp, Sensor.TYPE_MAGNETIC_FIELD);
		registerSensor(tmp, Sensor.TYPE_ACCELEROMETER);
	}

	public void unRegisterHandleListener(SensorsManager.HandleListener listener) {
		if (null != listener) {
			unregisterSensor(listener.sensorListener);
		}
	}
	public void registerHandleListener(SensorsManager.HandleListener listener) {
		HandleEventListener tmp = new HandleEventListener(this,
				listener);
		listener.sensorListener = tmp;
		registerSensor(tmp, Sensor.TYPE_GYROSCOPE);
	}
	/**
	 * Returns false when onCreate has not run, the device has no default sensor of that type, or
	 * registration throws; a sensor missing from the device is skipped without error.
	 */
	private boolean registerSensor(SensorEventListener listener,
						int sensorType) {
		boolean success = false;
		if (null != sensorManager) {
			Sensor sensor = null;
			sensor = sensorManager.getDefaultSensor(
					sensorType);
			if (null != sensor) {
				try {
					sensorManager.registerListener(listener, sensor,
						SensorManager.SENSOR_DELAY_NORMAL);
					success = true;
				} catch (Exception e) {
					if (UtilsDebug.debugExp) {
						e.printStackTrace();
					}
				}
			}
		}
		return success;
	}
	private boolean unregisterSensor(SensorEventListener listener) {
		boolean success = false;
		if (null != sensorManager) {
			try {
				sensorManager.unregisterListener(listener);
				success = true;
			} catch (Exception e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}
			}
		}
		return success;
	}

	public abstract static class HandleListener {
		SensorEventListener sensorListener;
		public abstract void onUpdate(int i, float value);
	}

	public abstract static class DirectionListener {
		SensorEventListener sensorListener;
		public abstract void onUpdate(double angle);
	}
}

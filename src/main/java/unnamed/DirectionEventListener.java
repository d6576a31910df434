/*
 * Fuses the latest accelerometer and magnetometer readings into a compass azimuth. Each event
 * overwrites the buffer for its own sensor type. Once both sensors have reported at least once,
 * every later event of either type recomputes the rotation matrix and orientation. The azimuth is
 * reported in degrees, but only when it moves more than 5 degrees from the last reported value,
 * which then becomes the new reference.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.SensorsManager;
import com.talsavia.apps.pno.controller.SensorsManager.DirectionListener;

public class DirectionEventListener implements SensorEventListener {

	final SensorsManager manager;
	final DirectionListener listener;
	/**
	 * Hold the newest reading per sensor, so each fusion uses the most recent pair, even if one
	 * side is older.
	 */
	private float[] accelValues;
	private float[] magnetValues;

	/**
	 * These stay true once set, so fusion waits only until each sensor has reported once.
	 */
	private boolean hasAccel;
	private boolean hasMagnet;
	private float[] rotationMatrix;
	private float[] orientationAngles;

	/**
	 * Last reported azimuth in degrees. Because it starts at 0, a first heading within 5 degrees
	 * of 0 is not reported.
	 */
	private double lastAzimuth;

	public DirectionEventListener(SensorsManager manager, DirectionListener listener) {
		this.manager = manager;
		this.listener = listener;
		accelValues = new float[3];
		magnetValues = new float[3];
		hasAccel = false;
		hasMagnet = false;
		rotationMatrix = new float[9];
		orientationAngles = new float[3];
		lastAzimuth = 0;
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER
				|| event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {

			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				// Copies every value of the event into the three-slot buffer.
				System.arraycopy(event.values, 0, accelValues, 0,
						event.values.length);
				hasAccel = true;
			} else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
				System.arraycopy(event.values, 0, magnetValues, 0,
						event.values.length);
				hasMagnet = true;
			}
			
			if (hasAccel && hasMagnet) {

				SensorManager.getRotationMatrix(rotationMatrix, null,
						accelValues, magnetValues);

				SensorManager.getOrientation(rotationMatrix, orientationAngles);

				// Index 0 of the orientation output is the azimuth in radians, so after conversion
				// it lies between -180 and 180 degrees.
				double azimuth = Math
						.toDegrees(orientationAngles[SensorManager.DATA_X]);

				// Only report changes of more than 5 degrees.
				if (Math.abs(azimuth - lastAzimuth) > 5) {

					// For example, with the reference at 10, a new reading of 14.9 differs by 4.9
					// and is skipped, while 15.1 is reported and becomes the reference.
					lastAzimuth = azimuth;
					
					if (listener != null) {
						listener.onUpdate(lastAzimuth);
					}

					if (UtilsDebug.debug) {
						Log.d(SensorsManager.getTag(),
								"sensor onSensorChanged "
										+ String.format(
												"Orientation: %f, %f, %f, %f",
												lastAzimuth,
												orientationAngles[0],
												orientationAngles[1],
												orientationAngles[2]));
					}

				}

			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		if (UtilsDebug.debug) {
			Log.d(SensorsManager.getTag(),
					"sensor onAccuracyChanged " + accuracy + " / " + sensor);
		}
	}

}

/*
 * Gyroscope listener that reports only the dominant rotation axis. For each gyroscope event, it
 * compares the absolute rates of x, y and z and keeps the largest with its sign. It calls the
 * listener with that axis index (0, 1 or 2) only when the rate magnitude exceeds 1, with Android
 * gyroscope rates in rad/s.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.SensorsManager;
import com.talsavia.apps.pno.controller.SensorsManager.HandleListener;

public class HandleEventListener implements SensorEventListener {
	
	final SensorsManager manager;
	final HandleListener listener;

	public HandleEventListener(SensorsManager manager, HandleListener listener) {
		this.manager = manager;
		this.listener = listener;
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {

		if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
			
			final float deltaX = event.values[0];
			final float deltaY = event.values[1];
			final float deltaZ = event.values[2];

			// Pick the axis with the largest rotation.
			int index = 0;
			float max = deltaX;
			// The comparisons are strict, so a tie keeps the earlier axis. For example, (0.5,
			// -1.8, 1.2) picks y, index 1, with max -1.8, because |1.2| is not above |-1.8|.
			if (Math.abs(deltaY) > Math.abs(deltaX)) {
				max = deltaY;
				index = 1;
			}
			if (Math.abs(deltaZ) > Math.abs(max)) {
				max = deltaZ;
				index = 2;
			}
			
			// A rate of exactly 1.0 is ignored, and the sign of max is passed on, so the listener
			// can tell the direction.
			if (Math.abs(max) > 1.f) {
				
				if (listener != null) {
					listener.onUpdate(index, max);
				}
				
				if (UtilsDebug.debug) {
					Log.d(SensorsManager.getTag(), "sensor onSensorChanged "
							+ String.format("index:%1$d, %2$.2f", index, max));
				}
				
			}
			
		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		if (UtilsDebug.debug) {
			Log.d(SensorsManager.getTag(), "sensor onAccuracyChanged "
					+ accuracy + " / " + sensor);
		}
	}

}

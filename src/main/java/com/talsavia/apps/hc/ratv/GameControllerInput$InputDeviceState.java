package com.talsavia.apps.hc.ratv;

import android.annotation.TargetApi;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.talsavia.apps.hc.util.UtilsDebug;

import java.util.List;

public class GameControllerInput$InputDeviceState {
	private final SparseIntArray keyStates;
	final InputDevice   device;
	private final float[] axisValues;
	private final int[] axes;

	@TargetApi(18)
	public GameControllerInput$InputDeviceState(final InputDevice device) {
		this.device = device;
		final List<InputDevice.MotionRange> ranges = device.getMotionRanges();
		int axisCount = 0;
		for (final InputDevice.MotionRange range : ranges) {
			if (range.isFromSource(16)) {
				axisCount++;
			}
		}
		this.axes = new int[axisCount];
		this.axisValues = new float[axisCount];
		axisCount = 0;
		for (final InputDevice.MotionRange range : ranges) {
			if (range.isFromSource(16)) {
				this.axes[axisCount++] = range.getAxis();
			}
		}

		this.keyStates = new SparseIntArray();
	}

	public InputDevice getDevice() {
		return this.device;
	}

	public int getAxisCount() {
		return this.axes.length;
	}

	public int getAxis(final int index) {
		return this.axes[index];
	}

	public float getAxisValue(final int index) {
		return this.axisValues[index];
	}

	public int getKeyCount() {
		return this.keyStates.size();
	}

	public int getKeyCode(final int index) {
		return this.keyStates.keyAt(index);
	}

	public boolean isKeyPressed(final int index) {
		return this.keyStates.valueAt(index) != 0;
	}

	public boolean onKeyDown(final KeyEvent event) {
		final int keyCode = event.getKeyCode();
		if (isGamepadKey(keyCode)) {
			if (event.getRepeatCount() == 0) {
				final String symbolicName = KeyEvent.keyCodeToString(keyCode);
				this.keyStates.put(keyCode, 1);
				if (UtilsDebug.debug) {
					Log.i("GameControllerInput", this.device.getName() + " - Key Down: " + symbolicName);
				}
			}
			final boolean handled = true;
			return handled;

		}

		return false;
	}

	public boolean onKeyUp(final KeyEvent event) {
		final int keyCode = event.getKeyCode();
		if (isGamepadKey(keyCode)) {
			final int index = this.keyStates.indexOfKey(keyCode);
			if (index >= 0) {
				final String symbolicName = KeyEvent.keyCodeToString(keyCode);
				this.keyStates.put(keyCode, 0);
				if (UtilsDebug.debug) {
					Log.i("GameControllerInput", this.device.getName() + " - Key Up: " + symbolicName);
				}
			}
			final boolean handled = true;
			return handled;

		}

		return false;
	}

	public boolean onJoystickMotion(final MotionEvent event) {
		final StringBuilder message = new StringBuilder();
		message.append(this.device.getName()).append(" - Joystick Motion:\n");
		final int historySize = event.getHistorySize();
		for (int i = 0; i < this.axes.length; i++) {
			final int axis = this.axes[i];
			final float value = event.getAxisValue(axis);
			this.axisValues[i] = value;
			message.append("  ").append(MotionEvent.axisToString(axis)).append(": ");

			for (int j = 0; j < historySize; j++) {
				message.append(event.getHistoricalAxisValue(axis, j));
				message.append(", ");
			}
			message.append(value);
			message.append("\n");
		}
		if (UtilsDebug.debug) {
			Log.i("GameControllerInput", message.toString());
		}
		return true;
	}

	// 方向键、方向键中键、空格键或手柄按键
	private static boolean isGamepadKey(final int keyCode) {
		return keyCode == 19 || keyCode == 20 || keyCode == 21 || keyCode == 22 || keyCode == 23 || keyCode == 62 || KeyEvent.isGamepadButton(keyCode);
	}

}

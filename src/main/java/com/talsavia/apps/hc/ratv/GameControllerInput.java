/*
 * Tracks attached input devices with their key and joystick state, and classifies devices by
 * vendor and product id. onCreate must run first to get the InputManager and create the
 * deviceStates map; onResume then registers for device add, change and remove callbacks and
 * records every device already present, and onPause unregisters. Key and motion events come in
 * through dispatchKeyEvent and dispatchGenericMotionEvent, which look up or lazily create the
 * device's InputDeviceState and update it. Device callbacks keep deviceStates in step and pass the
 * affected state to an optional listener.
 */
package com.talsavia.apps.hc.ratv;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.input.InputManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.talsavia.apps.hc.util.UtilsDebug;
import android.util.SparseIntArray;
import java.util.List;

/**
 * 手柄等输入设备管理
 * 
 */
@TargetApi(16)
public class GameControllerInput implements InputManager.InputDeviceListener {

	public void setOnDeviceStateChanged(final GameControllerInput.OnDeviceStateChanged listener) {
		this.listener = listener;
	}

	/**
	 * Returns STATE_OPEN as soon as any tracked device classifies as the given kind, else
	 * STATE_NOT_OPEN; STATE_OPEN_ING is never returned here, and before onCreate the map is null
	 * so the answer is STATE_NOT_OPEN.
	 */
	public GameControllerInput.RapooDeviceState getRapooDeviceState(GameControllerInput.RapooDevice device) {
		if (deviceStates != null) {
			for (int i = 0; i < deviceStates.size(); i++) {
				final int deviceId = deviceStates.keyAt(i);
				final GameControllerInput.InputDeviceState state = this.deviceStates.get(deviceId);
				if (getRapooDevice(state) == device) {
					return GameControllerInput.RapooDeviceState.STATE_OPEN;
				}
			}
		}
		return GameControllerInput.RapooDeviceState.STATE_NOT_OPEN;
	}

	/**
	 * Counts tracked devices of the given kind; two attached devices with vendor 0xA64 and product
	 * 0x3002 give 2 for DEVICE_HANDLE, and the count is 0 before onCreate.
	 */
	public int getRapooDeviceCount(GameControllerInput.RapooDevice device) {
		int count = 0;
		if (deviceStates != null) {
			for (int i = 0; i < deviceStates.size(); i++) {
				final int deviceId = deviceStates.keyAt(i);
				final GameControllerInput.InputDeviceState state = this.deviceStates.get(deviceId);
				if (getRapooDevice(state) == device) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Exact vendor and product pairs are checked before the vendor alone, so order matters: vendor
	 * 0xA64 with product 0x3004 gives DEVICE_KINECT_CAMERA, while vendor 0x24AE with any product
	 * other than 0x6A00 falls through to DEVICE_RAPOO_UNKNOWN. A null state, or a state without a
	 * device, gives DEVICE_UNKNOWN.
	 */
	@TargetApi(19)
	public GameControllerInput.RapooDevice getRapooDevice(GameControllerInput.InputDeviceState state) {
		if (state == null) {
			return GameControllerInput.RapooDevice.DEVICE_UNKNOWN;
		}
		if (state.getDevice() == null) {
			return GameControllerInput.RapooDevice.DEVICE_UNKNOWN;
		}
		if (0x3002 == state.getDevice().getProductId() && 0xA64 == state.getDevice().getVendorId()) {
			return GameControllerInput.RapooDevice.DEVICE_HANDLE;
		} else if (0x8502 == state.getDevice().getProductId() && 0xA64 == state.getDevice().getVendorId()) {
			return GameControllerInput.RapooDevice.DEVICE_KINECT_HANDLE;
		}

		if (0x6A00 == state.getDevice().getProductId() && 0x24AE == state.getDevice().getVendorId()) {
			return GameControllerInput.RapooDevice.DEVICE_MIC;
		}

		if (0x3004 == state.getDevice().getProductId() && 0xA64 == state.getDevice().getVendorId()) {
			return GameControllerInput.RapooDevice.DEVICE_KINECT_CAMERA;
		}

		// 其余的只要是RAPOO的VID均可辨识
		if (0xA64 == state.getDevice().getVendorId() || 0x24AE == state.getDevice().getVendorId()) {
			return GameControllerInput.RapooDevice.DEVICE_RAPOO_UNKNOWN;
		}

		return GameControllerInput.RapooDevice.DEVICE_UNKNOWN;
	}

	private GameControllerInput.OnDeviceStateChanged listener;
	private InputManager inputManager;

	/**
	 * Keyed by device id; entries are added lazily by getDeviceState and stay across onPause,
	 * being removed only by onInputDeviceRemoved or replaced by onInputDeviceChanged.
	 */
	private SparseArray<GameControllerInput.InputDeviceState> deviceStates;

	public void onCreate(Context context) {
		this.inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);

		this.deviceStates = new SparseArray<GameControllerInput.InputDeviceState>();
	}

	public void onResume() {
		this.inputManager.registerInputDeviceListener(this, null);

		// Records devices attached before registration, since only later additions produce
		// onInputDeviceAdded.
		final int[] deviceIds = this.inputManager.getInputDeviceIds();
		for (int i = 0; i < deviceIds.length; i++) {
			getDeviceState(deviceIds[i]);
		}
	}

	public void onPause() {
		this.inputManager.unregisterInputDeviceListener(this);
	}

	/**
	 * Returns false in every case, so the caller's normal key handling still runs; the event only
	 * updates the device's key state.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		final boolean handled = false;
		final int deviceId = event.getDeviceId();
		final GameControllerInput.InputDeviceState state = getDeviceState(deviceId);
		if (state != null) {
			switch (event.getAction()) {
			case KeyEvent.ACTION_DOWN:
				if (state.onKeyDown(event)) {
					if (UtilsDebug.debug) {
						Log.i("GameControllerInput", "Device onKeyDown: " + state.getDevice());
					}
				}
				break;
			case KeyEvent.ACTION_UP:
				if (state.onKeyUp(event)) {
					if (UtilsDebug.debug) {
						Log.i("GameControllerInput", "Device onKeyUp: " + state.getDevice());
					}
				}
				break;
			}
		}
		return handled;
	}

	@TargetApi(18)
	public boolean dispatchGenericMotionEvent(final MotionEvent event) {
		final boolean handled = false;
		// Only events for which isFromSource(16) holds and whose action is 2 update the device
		// state; the method returns false either way.
		if (event.isFromSource(16) && event.getAction() == 2) {
			final int deviceId = event.getDeviceId();
			final GameControllerInput.InputDeviceState state = getDeviceState(deviceId);
			if (state != null) {
				if (state.onJoystickMotion(event)) {
					if (UtilsDebug.debug) {
						Log.i("GameControllerInput", "Device onJoystickMotion: " + state.getDevice());
					}
				}
			}
		}
		return handled;
	}

	/**
	 * Returns the cached state or builds one from the system's InputDevice; null comes back when
	 * the system no longer knows the id, and nothing is cached then.
	 */
	private GameControllerInput.InputDeviceState getDeviceState(final int deviceId) {
		GameControllerInput.InputDeviceState state = this.deviceStates.get(deviceId);
		if (state == null) {
			final InputDevice device = this.inputManager.getInputDevice(deviceId);
			if (device == null) {
				return null;
			}

			state = new GameControllerInput.InputDeviceState(device);
			this.deviceStates.put(deviceId, state);
			if (UtilsDebug.debug) {
				Log.i("GameControllerInput", "Device enumerated: " + state.getDevice());
			}
		}

		return state;
	}

	@Override
	public void onInputDeviceAdded(final int deviceId) {
		// Creates and caches the state if the device was not tracked yet, then hands it to the
		// listener.
		final GameControllerInput.InputDeviceState state = getDeviceState(deviceId);
		if (UtilsDebug.debug) {
			Log.i("GameControllerInput", "Device added: " + state.getDevice());
		}
		if (this.listener != null) {
			this.listener.onAdd(state);
		}
	}

	@Override
	public void onInputDeviceChanged(final int deviceId) {
		// Only a tracked device is rebuilt, so its axis list reflects the changed motion ranges;
		// for an untracked id the listener gets null.
		GameControllerInput.InputDeviceState state = this.deviceStates.get(deviceId);
		if (state != null) {
			this.deviceStates.remove(deviceId);
			state = getDeviceState(deviceId);
			if (UtilsDebug.debug) {
				Log.i("GameControllerInput", "Device changed: " + state.getDevice());
			}
		}
		if (this.listener != null) {
			this.listener.onChanged(state);
		}
	}

	@Override
	public void onInputDeviceRemoved(final int deviceId) {
		// The listener is called even for an untracked id, receiving null in that case.
		final GameControllerInput.InputDeviceState state = this.deviceStates.get(deviceId);
		if (state != null) {
			if (UtilsDebug.debug) {
				Log.i("GameControllerInput", "Device removed: " + state.getDevice());
			}
			this.deviceStates.remove(deviceId);
		}
		if (this.listener != null) {
			this.listener.onRemove(state);
		}
	}

	public static enum RapooDevice {
		// 未知类型
		DEVICE_UNKNOWN,
		// 可能是rapoo的其他设备，但暂未定义
		DEVICE_RAPOO_UNKNOWN,
		// 麦克风
		DEVICE_MIC,
		// 遥控手柄
		DEVICE_HANDLE,
		// kinect遥控手柄
		DEVICE_KINECT_HANDLE,
		// kinect摄像头
		DEVICE_KINECT_CAMERA;
	}

	public static interface OnDeviceStateChanged {

		public void onAdd(final GameControllerInput.InputDeviceState state);

		public void onChanged(final GameControllerInput.InputDeviceState state);

		public void onRemove(final GameControllerInput.InputDeviceState state);
	}

	/**
	 * Per-device snapshot: axes and axisValues are parallel arrays with the same indexes, and
	 * keyStates maps a key code to 1 while held and 0 after release.
	 */
	public static class InputDeviceState {
		private final SparseIntArray keyStates;
		final InputDevice   device;
		private final float[] axisValues;
		private final int[] axes;

		@TargetApi(18)
		public InputDeviceState(final InputDevice device) {
			this.device = device;
			// Two passes over the motion ranges: the first counts ranges from source 16 to size
			// the arrays, the second fills axes in the same order, so a device reporting three
			// such ranges gets arrays of length 3.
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

		/**
		 * index is a position in the sparse array, which is ordered by key code, not a key code
		 * itself; pair it with getKeyCode(index).
		 */
		public boolean isKeyPressed(final int index) {
			return this.keyStates.valueAt(index) != 0;
		}

		public boolean onKeyDown(final KeyEvent event) {
			final int keyCode = event.getKeyCode();
			if (isGamepadKey(keyCode)) {
				// Only the first press is recorded, but repeats still return true so the key
				// counts as handled.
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
				// Only a key already seen pressed is set to 0; the entry stays, so getKeyCount
				// counts every distinct key seen so far.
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
			// Historical samples only feed the debug message; axisValues keeps just the current
			// value of each tracked axis.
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
			// Besides the platform's gamepad-button check, the listed codes are the keys named in
			// the comment above; any other key makes onKeyDown and onKeyUp return false.
			return keyCode == 19 || keyCode == 20 || keyCode == 21 || keyCode == 22 || keyCode == 23 || keyCode == 62 || KeyEvent.isGamepadButton(keyCode);
		}

	}

	public static enum RapooDeviceState {
		// 已经打开
		STATE_OPEN,
		// 未打开
		STATE_NOT_OPEN,
		// 打开中
		STATE_OPEN_ING;
	}
}

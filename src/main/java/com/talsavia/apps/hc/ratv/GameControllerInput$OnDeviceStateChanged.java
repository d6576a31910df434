package com.talsavia.apps.hc.ratv;

public interface GameControllerInput$OnDeviceStateChanged {

	public void onAdd(final GameControllerInput$InputDeviceState state);

	public void onChanged(final GameControllerInput$InputDeviceState state);

	public void onRemove(final GameControllerInput$InputDeviceState state);
}

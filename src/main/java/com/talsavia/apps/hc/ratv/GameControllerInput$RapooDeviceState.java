package com.talsavia.apps.hc.ratv;

public enum GameControllerInput$RapooDeviceState {
	// 已经打开
	STATE_OPEN,
	// 未打开
	STATE_NOT_OPEN,
	// 打开中
	STATE_OPEN_ING;
}

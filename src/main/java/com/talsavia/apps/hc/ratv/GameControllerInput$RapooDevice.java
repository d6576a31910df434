package com.talsavia.apps.hc.ratv;

public enum GameControllerInput$RapooDevice {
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

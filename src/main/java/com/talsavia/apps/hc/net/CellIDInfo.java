package com.talsavia.apps.hc.net;

/**
 * 描述： 基站定位信息
 */
public class CellIDInfo {

	// 移动国家代码
	public String mobileCountryCode;

	// 移动网络编码
	public String mobileNetworkCode;

	// 网络类型
	public String radioType;

	// 基站编号
	public int cellId;

	// 位置区域码
	public int locationAreaCode;

	// 信号强度
	public int signal_strength;
};

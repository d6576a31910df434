package com.talsavia.apps.hc.net;

/**
 * WIFI信息
 * 
 */
public class WifiInfo {

	public String mac;// MAC地址
	/**
	 * Holds ScanResult.level, or the RSSI of the current connection.
	 */
	public int signal_strength;// 信号强度
	public int age;

}

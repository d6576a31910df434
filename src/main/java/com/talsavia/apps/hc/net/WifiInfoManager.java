/*
 * Collects nearby access points as WifiInfo entries holding BSSID and signal level, falling back
 * to the connected access point when the scan list is empty.
 */
package com.talsavia.apps.hc.net;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取WIFI信息
 * 
 */
public class WifiInfoManager {

	private WifiManager wifiManager;
	private List<ScanResult> scanResults;

	public WifiInfoManager() {
		super();
	}

	public ArrayList<WifiInfo> getWifiInfo(final Context context) {
		try {
			this.wifiManager = (WifiManager) context.getSystemService("wifi");
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// Null, not an empty list, comes back when no wifi service is found or wifi is off, so
		// callers must check for null.
		final boolean bOK = this.wifiManager != null && this.wifiManager.isWifiEnabled();
		ArrayList<WifiInfo> wifiInfo = null;
		if (bOK) {
			scanWifi();
			wifiInfo = buildWifiInfoList();
		}
		return wifiInfo;
	}

	private void scanWifi() {
		// startScan only requests a new scan; getScanResults right after it returns whatever
		// results the system already holds.
		this.wifiManager.startScan();
		this.scanResults = this.wifiManager.getScanResults();
	}

	private ArrayList<WifiInfo> buildWifiInfoList() {
		final ArrayList<WifiInfo> wlInfo = new ArrayList<WifiInfo>();
		if (this.scanResults != null) {
			for (int i = 0; i < this.scanResults.size(); i++) {
				final WifiInfo info = new WifiInfo();
				info.mac = this.scanResults.get(i).BSSID;
				info.signal_strength = this.scanResults.get(i).level;
				wlInfo.add(info);
			}
		}
		// The current connection is used only when the scan gave nothing, so this path adds at
		// most one entry.
		if (wlInfo.size() == 0) {
			if (this.wifiManager.getConnectionInfo() != null) {
				final WifiInfo info = new WifiInfo();
				info.mac = this.wifiManager.getConnectionInfo().getBSSID();
				info.signal_strength = this.wifiManager.getConnectionInfo().getRssi();
				wlInfo.add(info);
			}
		}
		return wlInfo;
	}
}

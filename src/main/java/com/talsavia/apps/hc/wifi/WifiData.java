package com.talsavia.apps.hc.wifi;

import android.net.wifi.ScanResult;

/**
 * One network from a Wi-Fi scan.
 */
public class WifiData {
    public String SSID;
    public String BSSID;
    public String capabilities;
    /** Signal level in dBm. */
    public int level;

    public WifiData(ScanResult result) {
        SSID = result.SSID;
        BSSID = result.BSSID;
        capabilities = result.capabilities;
        // ScanResult.level is negative dBm: -40 is stronger than -80.
        level = result.level;
    }

    /** Signal strength in dBm: the higher, the stronger. */
    public int getWifiStrength() {
        return level;
    }
}

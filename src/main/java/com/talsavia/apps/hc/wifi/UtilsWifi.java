package com.talsavia.apps.hc.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.talsavia.apps.hc.util.UtilsDebug;

/**
 * Wi-Fi state read from the system's WifiManager and ConnectivityManager.
 */
public class UtilsWifi {

    public static WifiManager getWifiManager(Context context) {
        // Taken from the application context so the manager does not hold on to an activity.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The current Wi-Fi connection, or null when Wi-Fi is off or not associated.
     */
    public static WifiInfo getConnectedWifi(WifiManager wifiManager) {
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            WifiInfo info = wifiManager.getConnectionInfo();
            // Only a finished association counts; while associating or authenticating this gives
            // null.
            if (info != null && info.getSupplicantState() == SupplicantState.COMPLETED) {
                return info;
            }
        }
        return null;
    }

    public static WifiInfo getConnectedWifi(Context context) {
        return context == null ? null : getConnectedWifi(getWifiManager(context));
    }

    /**
     * The network name without the quotes Android adds, or null when there is no connection or
     * the name is hidden.
     */
    public static String getSSID(WifiInfo info) {
        if (info == null) {
            return null;
        }
        String ssid = info.getSSID();
        if (ssid == null || ssid.length() == 0 || WifiManager.UNKNOWN_SSID.equals(ssid) || "0x".equals(ssid)) {
            return null;
        }
        // Android quotes only names it can decode as UTF-8; a name given as hex digits comes back
        // as it is. Checking for length 2 or more keeps a lone '"' from counting as both quotes.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * True when the scanned network is the one the phone is connected to (same BSSID).
     */
    public static boolean isConnected(WifiData wifiData, WifiManager wifiManager) {
        WifiInfo info = getConnectedWifi(wifiManager);
        // MAC addresses are compared ignoring case, since either side may use upper or lower hex.
        return wifiData != null && info != null && wifiData.BSSID != null && wifiData.BSSID.equalsIgnoreCase(info.getBSSID());
    }

    private static boolean isTypeConnected(Context context, int type) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // Null when the phone has no network of this type, e.g. no mobile radio.
                NetworkInfo info = cm.getNetworkInfo(type);
                return info != null && info.isConnected();
            }
        }
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        return isTypeConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    /** True when a mobile data (2G/3G/4G) connection is up. */
    public static boolean is234GConnected(Context context) {
        return isTypeConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * The gateway that the Wi-Fi's DHCP gave, as a dotted address (the drone's access point), or
     * null when Wi-Fi is not connected or no gateway is known.
     */
    public static String getWifiHost(Context context) {
        if (!isWifiConnected(context)) {
            return null;
        }
        WifiManager wifiManager = getWifiManager(context);
        DhcpInfo dhcp = wifiManager == null ? null : wifiManager.getDhcpInfo();
        if (dhcp == null || dhcp.gateway == 0) {
            return null;
        }
        // DhcpInfo stores the address with its first octet in the lowest byte.
        int g = dhcp.gateway;
        return (g & 0xFF) + "." + ((g >> 8) & 0xFF) + "." + ((g >> 16) & 0xFF) + "." + ((g >> 24) & 0xFF);
    }

    /** Registers receiver for connectivity changes. */
    public static void registerNetChange(Context context, BroadcastReceiver receiver) {
        if (context != null && receiver != null) {
            // Pair each call with unregisterNetChange on the same context.
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /** Unregisters receiver; one that is not registered is ignored. */
    public static void unregisterNetChange(Context context, BroadcastReceiver receiver) {
        if (context != null && receiver != null) {
            try {
                // Throws IllegalArgumentException when this receiver is not registered.
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                if (UtilsDebug.debugExp) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Comparator for WifiData lists that puts a network UtilsWifi.isConnected reports as connected
 * first and orders the rest by getWifiStrength, highest value first.
 */
package unnamed;

import android.net.wifi.WifiManager;

import com.talsavia.apps.hc.wifi.UtilsWifi;
import com.talsavia.apps.hc.wifi.WifiData;

import java.util.Comparator;

public final class WifiSignalComparator implements Comparator {
    final WifiManager wifiManager;
    
    public WifiSignalComparator(final WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }
    
    @Override
    public int compare(final Object o, final Object o2) {
        return this.compareWifi((WifiData)o, (WifiData)o2);
    }
    
    // connected network first, then by signal strength, strongest first
    public int compareWifi(final WifiData wifiData, final WifiData wifiData2) {
        // The first argument is checked first, so if it is connected it wins without the second
        // being looked at.
        if (UtilsWifi.isConnected(wifiData, this.wifiManager)) {
            return -1;
        }
        if (UtilsWifi.isConnected(wifiData2, this.wifiManager)) {
            return 1;
        }
        // The arguments are swapped for descending order. For example, strengths -40 and -70
        // compare -70 with -40, a negative result, so -40 comes first.
        return Integer.valueOf(wifiData2.getWifiStrength()).compareTo(Integer.valueOf(wifiData.getWifiStrength()));
    }
}

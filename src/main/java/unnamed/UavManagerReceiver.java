/*
 * Broadcast receiver that, on any intent it is registered for, asks the manager to update its
 * Wi-Fi host from the receiving context, passing false as the last argument.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talsavia.apps.pno.controller.UavManager;

public class UavManagerReceiver extends BroadcastReceiver {
    final UavManager manager;

    public UavManagerReceiver(UavManager object) {
        manager = object;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UavManager.updateWifiHostOf(manager, context, false);
    }
}

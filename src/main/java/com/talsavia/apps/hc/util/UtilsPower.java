/*
 * Both methods lock the instance and share the one wakeLock field; release clears it, so the next
 * acquire creates a fresh lock.
 */
package com.talsavia.apps.hc.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the screen on while a screen that needs it is shown: one wake lock per instance.
 */
public class UtilsPower {
    private PowerManager.WakeLock wakeLock;

    @SuppressWarnings("deprecation")
    public synchronized void wakeLockAcquire(Context context, String tag) {
        // A lock that is already held is left alone, so repeated acquires never stack a second
        // lock.
        if (context == null || (wakeLock != null && wakeLock.isHeld())) {
            return;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            // ON_AFTER_RELEASE lets the screen stay lit a little while after release.
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, tag);
            wakeLock.acquire();
        }
    }

    public synchronized void wakeLockRelease() {
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }
    }
}

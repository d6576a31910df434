package com.talsavia.apps.hc.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class UtilsPackages {
    /**
     * The PackageInfo of the calling app, or null when it cannot be read.
     */
    public static PackageInfo getCurrentPackageInfo(Context context) {
        if (context != null) {
            try {
                // Flags 0 fill in only the basic fields, such as versionName and versionCode, with
                // no activities or signatures.
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                if (UtilsDebug.debugExp) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}

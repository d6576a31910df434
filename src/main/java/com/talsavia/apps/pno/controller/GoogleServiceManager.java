/*
 * Lazily creates one shared instance that reports whether Google Play services are usable for a
 * given context.
 */
package com.talsavia.apps.pno.controller;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class GoogleServiceManager {
    private static GoogleServiceManager instance = null;

    public static final GoogleServiceManager getInstance() {
        if (instance == null) {
            instance = new GoogleServiceManager();
        }
        return instance;
    }

    /**
     * Private, so instances come only through getInstance.
     */
    private GoogleServiceManager() {
    }

    public boolean hasGooglePlayService(Context context) {
        if (context != null) {
            // Any result other than SUCCESS yields false, and a null context yields false without
            // querying the services.
            return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } else {
            return false;
        }
    }

}

package com.talsavia.apps.pno.ui;

import com.talsavia.apps.pno.controller.CameraManager;

/**
 * Out-parameter filled by resetNetworkCaching with the stream URL and caching size.
 */
public class CameraFragment$ResetNetworkCaching {
    String url;
    CameraManager.NetworkCachingSize cachingSize;
}

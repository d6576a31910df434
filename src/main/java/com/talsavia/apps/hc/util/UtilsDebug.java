package com.talsavia.apps.hc.util;

import com.talsavia.apps.hc_util.BuildConfig;

/**
 * Switches for the library's logging: debug turns on the Log.d traces, debugExp the printing of
 * caught exceptions.
 */
public class UtilsDebug {
    public static boolean debug = BuildConfig.DEBUG;
    /**
     * Unlike debug, this is on in every build unless changed at runtime.
     */
    public static boolean debugExp = true;
}

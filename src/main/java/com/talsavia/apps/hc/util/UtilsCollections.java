package com.talsavia.apps.hc.util;

public class UtilsCollections {
    /**
     * Null-safe, case-insensitive comparison for sorting names; null sorts first.
     */
    public static int compareString(String str1, String str2) {
        if (str1 == null) {
            return str2 == null ? 0 : -1;
        }
        if (str2 == null) {
            return 1;
        }
        // Names that differ only in case compare equal.
        return str1.compareToIgnoreCase(str2);
    }
}

package com.talsavia.apps.hc.util;

import java.util.Locale;

public class UtilsLocale {
    /**
     * True when the default locale's language is Chinese (any region or script).
     */
    public static boolean isChinese() {
        return Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage());
    }
}

package com.talsavia.apps.pno.controller;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Semicolon-separated version record; valid only with exactly four non-empty fields, the first
 * being "XIRO".
 */
public class SettingsManager$ScanResultVersion {
    ArrayList<String> values = new ArrayList<>();

    public boolean valid() {
        return values.size() == 4 && (!TextUtils.isEmpty(values.get(0)))
                && (!TextUtils.isEmpty(values.get(1))) && (!TextUtils.isEmpty(values.get(2)))
                && (!TextUtils.isEmpty(values.get(3))) && values.get(0).equalsIgnoreCase("XIRO");
    }

    /**
     * Empty or null input leaves previous values untouched; split drops trailing empty fields,
     * which then fails valid().
     */
    public void parse(String version) {
        if (!TextUtils.isEmpty(version)) {
            String[] rest = version.split(";");
            if (null != rest) {
                values.clear();
                for (int i = 0; i < rest.length; i++) {
                    values.add(rest[i]);
                }
            }
        }
    }

    /**
     * Joins fields after the first with spaces, e.g. "XIRO;a;b;c" gives "a b c".
     */
    public String productInfo() {
        StringBuilder sb = new StringBuilder();

        for (int i = 1; i < values.size(); i++) {
            if (i > 1) {
                sb.append(" ");
            }
            sb.append(values.get(i));
        }

        return sb.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                sb.append(";");
            }
            sb.append(values.get(i));
        }

        return sb.toString();
    }
}

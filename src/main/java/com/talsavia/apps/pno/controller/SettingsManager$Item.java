package com.talsavia.apps.pno.controller;

import android.content.res.TypedArray;

import com.talsavia.apps.hc.util.UtilsJson$JsonBase;
import com.talsavia.apps.pno.R;

import java.util.ArrayList;

/**
 * One node of the settings tree: items holds the direct children, and nextItem holds the child
 * page with its own items.
 */
public class SettingsManager$Item extends UtilsJson$JsonBase {
    public ArrayList<SettingsManager$Item> items = new ArrayList<>();
    public SettingsManager$Item nextItem;
    public int index;
    public boolean hasSwitcher;
    public boolean isTitle;
    public String name;
    public String subName;
    public boolean isSwitcherOn;
    public boolean isChecker;
    public boolean isEnter;
    public boolean hasIcon;

    /**
     * Keeps fields like index and name; only the children and the next page are dropped.
     */
    public void clear() {
        items.clear();
        nextItem = null;
    }

    public boolean hasNext() {
        return nextItem != null;
    }

    /**
     * The index doubles as the position in the icon array.
     */
    public int getIcon(TypedArray contentIcons) {
        if (hasIcon && contentIcons != null)
            return contentIcons.getResourceId(index, R.drawable.transparent);
        return R.drawable.transparent;
    }
}

package com.talsavia.apps.pno.controller;

/**
 * Indexes whose on/off state is persisted through getSettingsSwitcher; 11 also appears in
 * IndexItem.
 */
public enum SettingsManager$Item$IndexSwitcherItem {
    ITEM_CAMERA_SELF_TIMER_ON(1),
    ITEM_AUTO_HIDE_TOOLBAR(31),
    ITEM_FPV_MODE(9),
    ITEM_SCREEN_LOCK(10),
    ITEM_SHOW_SCREEN_DATA(39),
    ITEM_HARDWARE_ACCELERATION(36),
    ITEM_SOFTWARE_ACCELERATION_CACHE(37),
    ITEM_LOW_BATTERY_WARNING(11),
    ITEM_MAP_ON(12);

    private final int value;

    private SettingsManager$Item$IndexSwitcherItem(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    // Falls back to ITEM_CAMERA_SELF_TIMER_ON when no constant has the given value
    public static SettingsManager$Item$IndexSwitcherItem valueOf(Integer value) {
        for (SettingsManager$Item$IndexSwitcherItem item : values()) {
            if (item.getValue() == value.intValue()) {
                return item;
            }
        }
        return ITEM_CAMERA_SELF_TIMER_ON;
    }
}

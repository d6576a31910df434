package com.talsavia.apps.pno.controller;

/**
 * Indexes of plain settings rows; each value matches an item's index in the settings JSON.
 */
public enum SettingsManager$Item$IndexItem {
    ITEM_PHOTO_SETTING(3),
    ITEM_LOW_BATTERY_SETTING(11),
    ITEM_LIVE_SIZE(4),
    ITEM_NETWORK_CACHING(35),
    ITEM_CONNECT_CAMERA(25),
    ITEM_ABOUT(24),
    ITEM_BUY(22),
    ITEM_ACCOUNT(30),
    ITEM_USE_GUIDE(27),
    ITEM_USE_ADVANCE(28),
    ITEM_REPAIR(33),
    ITEM_REPEATER_VERSION(34),
    ITEM_CAMERA_VERSION(32),// Version
    ITEM_RENAME_REPEATER(17),// Rename
    ITEM_RESET_PWD_REPEATER(18),// Reset Password
    ITEM_PARAMS_UNIT(6),
    ITEM_CHECK_MAGNETIC(7),
    ITEM_FLIGHT_CONTROL_VERSION(38);

    private final int value;

    private SettingsManager$Item$IndexItem(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    // Falls back to ITEM_PHOTO_SETTING when no constant has the given value
    public static SettingsManager$Item$IndexItem valueOf(Integer value) {
        for (SettingsManager$Item$IndexItem item : values()) {
            if (item.getValue() == value.intValue()) {
                return item;
            }
        }
        return ITEM_PHOTO_SETTING;
    }
}

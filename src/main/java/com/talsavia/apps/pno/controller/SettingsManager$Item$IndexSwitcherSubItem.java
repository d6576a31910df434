package com.talsavia.apps.pno.controller;

/**
 * Sub-item indexes, grouped by parent: 4001-4005 live sizes, 3001-3012 photo options.
 */
public enum SettingsManager$Item$IndexSwitcherSubItem {
    ITEM_LIVE_SIZE_720P(4001),
    ITEM_LIVE_SIZE_WVGA(4002),
    ITEM_LIVE_SIZE_VGA(4003),
    ITEM_LIVE_SIZE_360P(4004),
    ITEM_LIVE_SIZE_QVGA(4005),
    ITEM_TEST_LIGHT(3001),
    ITEM_WHITE_BALANCE(3002),
    ITEM_ISO(3003),
    ITEM_D_ZOOM(3004),
    ITEM_SHARPNESS(3005),
    ITEM_EXPOSURE(3006),
    ITEM_ANTI_SHAKE(3007),
    ITEM_RECORD_LIVE_SIZE(3008),
    ITEM_PHOTO_SIZE(3009),
    ITEM_PHOTO_TYPE(3010),
    ITEM_FORMAT_SDCARD(3011),
    ITEM_PHOTO_MODE(3012);

    private final int value;

    private SettingsManager$Item$IndexSwitcherSubItem(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    // Falls back to ITEM_ISO when no constant has the given value
    public static SettingsManager$Item$IndexSwitcherSubItem valueOf(Integer value) {
        for (SettingsManager$Item$IndexSwitcherSubItem item : values()) {
            if (item.getValue() == value.intValue()) {
                return item;
            }
        }
        return ITEM_ISO;
    }
}

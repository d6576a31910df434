package com.talsavia.apps.pno.controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.hc.module.BackgroundData;
import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.hc.util.UtilsFile;
import com.talsavia.apps.hc.util.UtilsPackages;
import com.talsavia.apps.pno.R;

import unnamed.BindInfoCallback;
import unnamed.ContentsLoader;
import unnamed.ModuleReleaser;
import unnamed.RunInBackgroundTask;

/**
 * Process-wide holder of the settings tree, unit choice and preference keys; every value here is
 * read from or written to the "settings_value" preferences.
 */
public class SettingsManager {
    private static SettingsManager instance;
    private final float feetPerMeter = 3.28084f; // 1 meter = 3.28084 feet

    BackgroundModule backgroundModule;
    SettingsManager$Item settingsItem = new SettingsManager$Item();
    Boolean metersUnitCache = null;

    public static final String userGuideAppUrlCn = "http://www.vendor.example/upload/usermanual-cn.zip";
    public static final String userGuideAppUrlEn = "http://www.vendor.example/upload/usermanual-en.zip";
    public static final String userAdvanceAppUrlCn = "http://www.vendor.example/upload/trainingmanual-cn.zip";
    public static final String userAdvanceAppUrlEn = "http://www.vendor.example/upload/trainingmanual-en.zip";

    private SettingsManager() {
    }

    /**
     * Lazy creation is not synchronized, so the first call is expected from a single thread.
     */
    public static final SettingsManager getInstance() {
        if (instance == null)
            instance = new SettingsManager();
        return instance;
    }

    public SettingsManager$Item getItem() {
        return settingsItem;
    }

    /**
     * The settings tree is filled asynchronously, so callers reading switches right after onCreate
     * may see defaults until the loader has run.
     */
    public void onCreate(Context context) {
        backgroundModule = new BackgroundModule(context);

        loadContentsInBackground(context, settingsItem);
    }

    /**
     * Does nothing before onCreate or after onDestroy, since backgroundModule is null then.
     */
    public void runBackground(Runnable runnable) {
        if (null != runnable && null != backgroundModule)
            backgroundModule.doQueneTask(new BackgroundData(null, new RunInBackgroundTask(this, runnable)));
    }

    /**
     * Release runs on a new thread and the field is cleared at once, so later runBackground calls
     * are dropped instead of queued on a module being released.
     */
    public void onDestroy() {
        if (null != backgroundModule) {
            new Thread(new ModuleReleaser(this, backgroundModule)).start();
            backgroundModule = null;
        }
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("settings_value", Context.MODE_PRIVATE);
    }

    public void setNewUser(FragmentActivity context, boolean value) {
        if (null != context) {
            getSharedPreferences(context).edit().putBoolean("new_user", value).commit();
        }
    }

    public boolean isNewUser(FragmentActivity context) {
        if (null != context) {
            return getSharedPreferences(context).getBoolean("new_user", true);
        }
        return true;
    }

    /**
     * Updates the first direct child whose index matches, in memory and in preferences; nested
     * children are not searched.
     */
    public void setSettingContentItemOn(FragmentActivity context, SettingsManager$Item contentItem, SettingsManager$Item$IndexSwitcherItem index, boolean isOn) {
        if (contentItem != null) {
            for (SettingsManager$Item item : contentItem.items) {
                if (index.getValue() == item.index) {
                    item.isSwitcherOn = isOn;

                    setSettingsSwitcher(context, String.valueOf(item.index), isOn);
                    break;
                }
            }
        }
    }

    /**
     * Returns defaultValue when contentItem is null or no direct child has the index.
     */
    public boolean isSettingContentItemOn(SettingsManager$Item contentItem, SettingsManager$Item$IndexSwitcherItem index, boolean defaultValue) {
        boolean isOn = defaultValue;
        if (contentItem != null) {
            for (SettingsManager$Item item : contentItem.items) {
                if (index.getValue() == item.index) {
                    isOn = item.isSwitcherOn;
                    break;
                }
            }
        }
        return isOn;
    }

    public boolean isSettingContentItemOn(SettingsManager$Item contentItem, SettingsManager$Item$IndexSwitcherItem index) {
        return isSettingContentItemOn(contentItem, index, false);
    }

    /**
     * The break only leaves the inner loop, so a matching index under several parents is set in
     * each of them and persisted each time.
     */
    public void setSettingContentSubItemOn(FragmentActivity context, SettingsManager$Item contentItem, SettingsManager$Item$IndexSwitcherSubItem index, boolean isOn) {
        if (contentItem != null) {
            for (SettingsManager$Item item : contentItem.items) {
                if (item.nextItem != null) {
                    for (SettingsManager$Item subItem : item.nextItem.items) {
                        if (index.getValue() == subItem.index) {
                            subItem.isSwitcherOn = isOn;

                            setSettingsSwitcher(context, String.valueOf(subItem.index), isOn);

                            break;
                        }
                    }
                }
            }
        }
    }

    public boolean isSettingContentSubItemOn(SettingsManager$Item contentItem, SettingsManager$Item$IndexSwitcherSubItem index) {
        if (contentItem != null) {
            for (SettingsManager$Item item : contentItem.items) {
                if (item.nextItem != null) {
                    for (SettingsManager$Item subItem : item.nextItem.items) {
                        if (index.getValue() == subItem.index) {
                            return subItem.isSwitcherOn;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * The first non-null context fixes the cache; with no cache and a null context it reports
     * meters without caching.
     */
    public boolean isMetersUnit(Context context) {
        boolean isUnit = true;
        if (null != metersUnitCache) {
            isUnit = metersUnitCache;
        } else {
            if (null != context) {
                metersUnitCache = getSharedPreferences(context).getBoolean("is_meters_unit", true);
                isUnit = metersUnitCache;
            }
        }
        return isUnit;
    }

    public void setMetersUnit(FragmentActivity context, boolean isMetersUnit) {
        setMetersUnit(isMetersUnit, context, false);
    }

    /**
     * Two modes: with isSaveToFile false only the in-memory cache changes; with true the cached
     * value is committed and isMetersUnit is ignored. Callers need both calls to persist a change.
     */
    public void setMetersUnit(Boolean isMetersUnit, Context context, boolean isSaveToFile) {
        if (null != context) {
            if (!isSaveToFile) {
                if (null != isMetersUnit) {
                    metersUnitCache = isMetersUnit;
                }
            } else {
                if (null != metersUnitCache) {
                    getSharedPreferences(context).edit().putBoolean("is_meters_unit", metersUnitCache).commit();
                }
            }
        }
    }

    public boolean isSelfTimerOn() {
        return isSettingContentItemOn(getInstance().getItem(), SettingsManager$Item$IndexSwitcherItem.ITEM_CAMERA_SELF_TIMER_ON);
    }

    public boolean isAutoHideToolbar() {
        return isSettingContentItemOn(getInstance().getItem(), SettingsManager$Item$IndexSwitcherItem.ITEM_AUTO_HIDE_TOOLBAR);
    }

    public boolean isFpvModeOn(FragmentActivity context) {
        if (null != context) {
            return getSharedPreferences(context).getBoolean("fpv_mode", false);
        }
        return false;
    }

    public void setFpvModeOn(FragmentActivity context, boolean value) {
        if (null != context) {
            getSharedPreferences(context).edit().putBoolean("fpv_mode", value).commit();
        }
    }

    public boolean isScreenOrientationLocked(FragmentActivity context) {
        // Any stored orientation other than UNSPECIFIED counts as locked.
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED != getScreenOrientation(context);
    }

    public int getScreenOrientation(FragmentActivity context) {
        int val = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        if (null != context) {
            val = getSharedPreferences(context).getInt("screen_orientation", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        return val;
    }

    public void setScreenOrientation(FragmentActivity context, int value) {
        if (null != context) {
            getSharedPreferences(context).edit().putInt("screen_orientation", value).commit();
        }
    }

    public String getSpeedMetersUnitString(Activity context) {
        String unit = "m";

        if (null == context) {
            unit = "m";
        } else if (isMetersUnit(context)) {
            unit = context.getString(R.string.unit_speed_meters);
        } else {
            unit = context.getString(R.string.unit_speed_feet);
        }
        return unit;
    }

    public String getMetersUnitString(Context context) {
        String unit = "m";

        if (null == context) {
            unit = "m";
        } else if (isMetersUnit(context)) {
            unit = context.getString(R.string.unit_meters);
        } else {
            unit = context.getString(R.string.unit_feet);
        }
        return unit;
    }

    /**
     * Converts meters to feet when the feet unit is active, e.g. 10 m/s becomes 32.8084.
     */
    public double getSpeedMetersValue(Activity context, double origin) {
        if ((null == context) || isMetersUnit(context)) {
            return origin;
        }
        return origin * feetPerMeter;
    }

    public double getValueFromMetersValue(Context context, double origin) {
        if ((null == context) || isMetersUnit(context)) {
            return origin;
        }
        return origin * feetPerMeter;
    }

    /**
     * Inverse of the conversion above, e.g. 32.8084 ft gives 10 m.
     */
    public double getMetersValueFromValue(Activity context, double origin) {
        if ((null == context) || isMetersUnit(context)) {
            return origin;
        }
        return origin / feetPerMeter;
    }

    public void loadContentsInBackground(Context context, SettingsManager$Item item) {
        runBackground(new ContentsLoader(this, context, item));
    }

    /**
     * Rebuilds the tree from the bundled JSON, then overlays stored switch states only for indexes
     * listed in the switcher enums; other items keep their JSON values.
     */
    public static void loadContents(Context context, SettingsManager$Item item) {
        if (null == context || null == item)
            return;

        // Clearing first stops a reload from appending a second copy of the entries.
        item.clear();

        item.fromJson(context.getString(R.string.home_settings_content));

        for (SettingsManager$Item innerItem : item.items) {
            if (null != innerItem.nextItem) {
                for (SettingsManager$Item subItem : innerItem.nextItem.items) {
                    for (SettingsManager$Item$IndexSwitcherSubItem indexInnerSub : SettingsManager$Item$IndexSwitcherSubItem.values()) {
                        if (indexInnerSub.getValue() == subItem.index) {
                            subItem.isSwitcherOn = getSettingsSwitcher(context, String.valueOf(subItem.index), subItem.isSwitcherOn);
                        }
                    }
                }
            }
            for (SettingsManager$Item$IndexSwitcherItem indexInner : SettingsManager$Item$IndexSwitcherItem.values()) {
                if (indexInner.getValue() == innerItem.index) {
                    innerItem.isSwitcherOn = getSettingsSwitcher(context, String.valueOf(innerItem.index), innerItem.isSwitcherOn);
                }
            }
        }

        getInstance().resetLowBatteryWarningEnabled();
    }

    public void getBindInfo(Activity context, final AccountManager$AccountInfo accountInfo) {
        AccountManager.getInstance().get(AccountManager.binding, new BindInfoCallback(this, context), accountInfo);
    }

    public void setXiroScanVersion(Activity context, SettingsManager$ScanResultVersion version) {
        if (null != context && version.valid()) {
            getSharedPreferences(context).edit().putString("XiroScanVersion", version.toString()).commit();
        }
    }

    /**
     * Returns an empty, invalid version when nothing was stored or the context is null.
     */
    public SettingsManager$ScanResultVersion getXiroScanVersion(FragmentActivity context) {
        SettingsManager$ScanResultVersion version = new SettingsManager$ScanResultVersion();
        if (null != context) {
            version.parse(getSharedPreferences(context).getString("XiroScanVersion", null));
        }
        return version;
    }

    public void setVersion(FragmentActivity context, int version) {
        if (null != context) {
            getSharedPreferences(context).edit().putInt("my_version", version).commit();
        }
    }

    /**
     * The installed versionCode is only the fallback; a stored "my_version" wins when present.
     */
    public int getVersion(FragmentActivity context) {
        int version = 0;
        if (null != context) {
            PackageInfo pInfo = UtilsPackages.getCurrentPackageInfo(context);
            if (null != pInfo) {
                version = pInfo.versionCode;
            }
            version = getSharedPreferences(context).getInt("my_version", version);
        }
        return version;
    }

    /**
     * Switch keys are "SettingsSwitcher" followed by the item index, e.g. "SettingsSwitcher11".
     */
    public static boolean getSettingsSwitcher(Context context, String key, boolean defaultOn) {
        if (null != context) {
            return getSharedPreferences(context).getBoolean("SettingsSwitcher" + key, defaultOn);
        } else {
            return defaultOn;
        }
    }

    public static void setSettingsSwitcher(Context context, String key, boolean on) {
        if (null != context) {
            getSharedPreferences(context).edit().putBoolean("SettingsSwitcher" + key, on).commit();

            getInstance().resetLowBatteryWarningEnabled();
        }
    }

    public boolean isLowBatteryWarningEnabled() {
        // Defaults to on when the low battery item is absent, such as before loading finishes.
        return isSettingContentItemOn(settingsItem, SettingsManager$Item$IndexSwitcherItem.ITEM_LOW_BATTERY_WARNING, true);
    }

    public void resetLowBatteryWarningEnabled() {
    }

    // 清理外部存储的缓存目录
    public String getExternalClearCacheDirRoot(Context context) {
        return UtilsFile.getExternalClearCacheDir(context) + "/pno/";
    }

    // 外部存储根目录
    public String getExternalDirRoot(Context context) {
        return UtilsFile.getExternalXiroRootPath(context) + "/pno";
    }

    // 外部存储剩余大小
    public long getExternalDirRootAvailableSpaceSize() {
        return UtilsFile.getExternalDirRootAvailableSpaceSize();
    }

    // 外部存储总大小
    public long getExternalDirRootTotalSpaceSize() {
        return UtilsFile.getExternalDirRootTotalSpaceSize();
    }

    public String getExternalHjDirRoot(Context context) {
        return getExternalDirRoot(context) + "/hj";
    }

    // 外部存储日志目录
    public String getExternalLogDirRoot(Context context) {
        return getExternalDirRoot(context) + "/log";
    }

    // 外部存储丢包日志目录
    public String getExternalDataMissingDirRoot(Context context) {
        return getExternalDirRoot(context) + "/data/missing";
    }

    // 外部存储出错日志目录
    public String getExternalDataErrorDirRoot(Context context) {
        return getExternalDirRoot(context) + "/data/error";
    }

    // 外部存储vlc崩溃日志目录
    public String getExternalVlcLogDirRoot(Context context) {
        return getExternalDirRoot(context) + "/vlc/crash";
    }

    // 外部存储上传文件夹目录
    public String getExternalUploadDirRoot(Context context) {
        return getExternalDirRoot(context) + "/upload";
    }

    // 外部存储相册文件夹目录
    public String getExternalAlbumDirRoot(Context context) {
        return getExternalDirRoot(context) + "/album";
    }

    // 外部存储web文件夹目录
    public String getExternalAlbumWebRoot(Context context) {
        return getExternalDirRoot(context) + "/web";
    }
}

/*
 * Keeps the app's user settings as a single shared instance, combining a tree of switchable menu
 * items built from a JSON string resource with values saved in a private SharedPreferences file
 * named "settings_value". onCreate must run first: it creates the background module and queues
 * loading of the item tree, and runBackground does nothing until then or after onDestroy. Switch
 * changes update the in-memory item and write a "SettingsSwitcher" + index key, which loadContents
 * reads back over the JSON defaults. The distance unit is held in a cache that is written to
 * preferences only on request, and the conversions between meters and feet use it. The class also
 * keeps the saved scan version, the app version and the paths under the external storage root.
 */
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
import android.text.TextUtils;
import java.util.ArrayList;
import android.content.res.TypedArray;
import com.talsavia.apps.hc.util.UtilsJson;

/**
 * The constructor is private, so the one object comes from getInstance; the item tree and the unit
 * cache live on that object.
 */
public class SettingsManager {
    private static SettingsManager instance;
    private final float feetPerMeter = 3.28084f; // 1 meter = 3.28084 feet

    BackgroundModule backgroundModule;
    SettingsManager.Item settingsItem = new SettingsManager.Item();
    /**
     * Null means the unit has not been read yet; the first isMetersUnit call with a context fills
     * it from preferences.
     */
    Boolean metersUnitCache = null;

    /** The manuals' server; the setting pno.vendor.url points it elsewhere (e.g. a stand-in). */
    public static final String vendorUrl = System.getProperty("pno.vendor.url", "http://www.vendor.example");
    /**
     * Each manual URL is built once, when the class loads, from vendorUrl, so changing the
     * property later does not change these four values.
     */
    public static final String userGuideAppUrlCn = vendorUrl + "/upload/usermanual-cn.zip";
    public static final String userGuideAppUrlEn = vendorUrl + "/upload/usermanual-en.zip";
    public static final String userAdvanceAppUrlCn = vendorUrl + "/upload/trainingmanual-cn.zip";
    public static final String userAdvanceAppUrlEn = vendorUrl + "/upload/trainingmanual-en.zip";

    private SettingsManager() {
    }

    /**
     * The instance is created lazily on the first call, and every later call returns that same
     * object.
     */
    public static final SettingsManager getInstance() {
        if (instance == null)
            instance = new SettingsManager();
        return instance;
    }

    public SettingsManager.Item getItem() {
        return settingsItem;
    }

    /**
     * The module must exist before the load is queued, because runBackground drops any task while
     * backgroundModule is null.
     */
    public void onCreate(Context context) {
        backgroundModule = new BackgroundModule(context);

        loadContentsInBackground(context, settingsItem);
    }

    /**
     * Queues the runnable on the background module, wrapped in a RunInBackgroundTask; a null
     * runnable, or a module that is missing before onCreate or after onDestroy, makes this do
     * nothing.
     */
    public void runBackground(Runnable runnable) {
        if (null != runnable && null != backgroundModule)
            backgroundModule.doQueneTask(new BackgroundData(null, new RunInBackgroundTask(this, runnable)));
    }

    public void onDestroy() {
        if (null != backgroundModule) {
            // The release runs on a new thread, so onDestroy returns without waiting for it.
            new Thread(new ModuleReleaser(this, backgroundModule)).start();
            // Clearing the field right away makes any later runBackground call a no-op.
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
            // Returns true when the key has never been written, and also when the context is null.
            return getSharedPreferences(context).getBoolean("new_user", true);
        }
        return true;
    }

    /**
     * Finds the first direct child whose index equals the constant's value, sets its flag in
     * memory and saves it under "SettingsSwitcher" + index; if no child matches, nothing is
     * stored. A null index throws.
     */
    public void setSettingContentItemOn(FragmentActivity context, SettingsManager.Item contentItem, SettingsManager.Item.IndexSwitcherItem index, boolean isOn) {
        if (contentItem != null) {
            for (SettingsManager.Item item : contentItem.items) {
                if (index.getValue() == item.index) {
                    item.isSwitcherOn = isOn;

                    setSettingsSwitcher(context, String.valueOf(item.index), isOn);
                    break;
                }
            }
        }
    }

    /**
     * Scans only direct children, and returns defaultValue when the tree is null or no child has
     * the index.
     */
    public boolean isSettingContentItemOn(SettingsManager.Item contentItem, SettingsManager.Item.IndexSwitcherItem index, boolean defaultValue) {
        boolean isOn = defaultValue;
        if (contentItem != null) {
            for (SettingsManager.Item item : contentItem.items) {
                if (index.getValue() == item.index) {
                    isOn = item.isSwitcherOn;
                    break;
                }
            }
        }
        return isOn;
    }

    public boolean isSettingContentItemOn(SettingsManager.Item contentItem, SettingsManager.Item.IndexSwitcherItem index) {
        return isSettingContentItemOn(contentItem, index, false);
    }

    /**
     * Looks one level deeper, into the children of each child's nextItem.
     */
    public void setSettingContentSubItemOn(FragmentActivity context, SettingsManager.Item contentItem, SettingsManager.Item.IndexSwitcherSubItem index, boolean isOn) {
        if (contentItem != null) {
            for (SettingsManager.Item item : contentItem.items) {
                if (item.nextItem != null) {
                    for (SettingsManager.Item subItem : item.nextItem.items) {
                        if (index.getValue() == subItem.index) {
                            subItem.isSwitcherOn = isOn;

                            setSettingsSwitcher(context, String.valueOf(subItem.index), isOn);

                            // The break leaves only the inner loop, so the children of later items
                            // are still scanned, and every sub-item with this index is updated and
                            // saved.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false when nothing matches; unlike isSettingContentItemOn, this lookup takes no
     * default.
     */
    public boolean isSettingContentSubItemOn(SettingsManager.Item contentItem, SettingsManager.Item.IndexSwitcherSubItem index) {
        if (contentItem != null) {
            for (SettingsManager.Item item : contentItem.items) {
                if (item.nextItem != null) {
                    for (SettingsManager.Item subItem : item.nextItem.items) {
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
     * With a null context and an empty cache it returns true without filling the cache, so a later
     * call with a context still reads preferences.
     */
    public boolean isMetersUnit(Context context) {
        boolean isUnit = true;
        if (null != metersUnitCache) {
            isUnit = metersUnitCache;
        } else {
            if (null != context) {
                // The stored default is true, so a fresh install uses meters.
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
     * Has two modes. With isSaveToFile false it only updates the cache, and a null isMetersUnit is
     * ignored. With isSaveToFile true it writes the current cache to preferences and ignores
     * isMetersUnit. Both modes need a non-null context.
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
        // Goes through getInstance().getItem(), which on the shared instance is the same tree as
        // settingsItem.
        return isSettingContentItemOn(getInstance().getItem(), SettingsManager.Item.IndexSwitcherItem.ITEM_CAMERA_SELF_TIMER_ON);
    }

    public boolean isAutoHideToolbar() {
        return isSettingContentItemOn(getInstance().getItem(), SettingsManager.Item.IndexSwitcherItem.ITEM_AUTO_HIDE_TOOLBAR);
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

    /**
     * Locked means any saved orientation value other than SCREEN_ORIENTATION_UNSPECIFIED; the
     * default is unspecified, so a fresh install counts as unlocked.
     */
    public boolean isScreenOrientationLocked(FragmentActivity context) {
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

    /**
     * Returns the literal "m" for a null context; otherwise it picks one of two string resources
     * based on isMetersUnit.
     */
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
     * A null context leaves the value in meters. In feet mode 10 m/s becomes 10 × 3.28084 =
     * 32.8084.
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
     * The inverse of getValueFromMetersValue: in feet mode 32.8084 / 3.28084 gives 10 meters back.
     */
    public double getMetersValueFromValue(Activity context, double origin) {
        if ((null == context) || isMetersUnit(context)) {
            return origin;
        }
        return origin / feetPerMeter;
    }

    /**
     * Hands the work to a ContentsLoader run through runBackground, so nothing is loaded before
     * onCreate.
     */
    public void loadContentsInBackground(Context context, SettingsManager.Item item) {
        runBackground(new ContentsLoader(this, context, item));
    }

    /**
     * Rebuilds the tree in place: it empties the item, parses the JSON string resource into it,
     * and then replaces each switch flag with its saved value, using the JSON flag as the default.
     */
    public static void loadContents(Context context, SettingsManager.Item item) {
        if (null == context || null == item)
            return;

        // Clearing first keeps entries from an earlier load from staying in the list when fromJson
        // adds the new ones.
        item.clear();

        item.fromJson(context.getString(R.string.home_settings_content));

        for (SettingsManager.Item innerItem : item.items) {
            if (null != innerItem.nextItem) {
                for (SettingsManager.Item subItem : innerItem.nextItem.items) {
                    for (SettingsManager.Item.IndexSwitcherSubItem indexInnerSub : SettingsManager.Item.IndexSwitcherSubItem.values()) {
                        if (indexInnerSub.getValue() == subItem.index) {
                            // Only sub-items whose index is a constant of IndexSwitcherSubItem
                            // read a saved value; for example, index 3003 reads
                            // "SettingsSwitcher3003". Other sub-items keep the JSON value.
                            subItem.isSwitcherOn = getSettingsSwitcher(context, String.valueOf(subItem.index), subItem.isSwitcherOn);
                        }
                    }
                }
            }
            for (SettingsManager.Item.IndexSwitcherItem indexInner : SettingsManager.Item.IndexSwitcherItem.values()) {
                if (indexInner.getValue() == innerItem.index) {
                    // The same overlay for direct children that match IndexSwitcherItem; for
                    // example, index 11 reads "SettingsSwitcher11".
                    innerItem.isSwitcherOn = getSettingsSwitcher(context, String.valueOf(innerItem.index), innerItem.isSwitcherOn);
                }
            }
        }

        getInstance().resetLowBatteryWarningEnabled();
    }

    public void getBindInfo(Activity context, final AccountManager.AccountInfo accountInfo) {
        AccountManager.getInstance().get(AccountManager.binding, new BindInfoCallback(this, context), accountInfo);
    }

    /**
     * Saves only when the version passes valid(), in the same ";"-joined form that
     * getXiroScanVersion parses back.
     */
    public void setXiroScanVersion(Activity context, SettingsManager.ScanResultVersion version) {
        if (null != context && version.valid()) {
            getSharedPreferences(context).edit().putString("XiroScanVersion", version.toString()).commit();
        }
    }

    /**
     * Always returns an object; if nothing is stored, parse gets null and leaves values empty, so
     * valid() returns false.
     */
    public SettingsManager.ScanResultVersion getXiroScanVersion(FragmentActivity context) {
        SettingsManager.ScanResultVersion version = new SettingsManager.ScanResultVersion();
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
     * The package versionCode serves only as the default, so a value saved by setVersion takes its
     * place; with no package info and nothing saved, the result is 0.
     */
    public int getVersion(FragmentActivity context) {
        int version = 0;
        if (null != context) {
            PackageInfo pInfo = UtilsPackages.getCurrentPackageInfo(context);
            if (null != pInfo) {
                version = pInfo.versionCode;
            }
            // A null context skips both the package lookup and the preference read, so the method
            // returns 0.
            version = getSharedPreferences(context).getInt("my_version", version);
        }
        return version;
    }

    /**
     * The prefix keeps switch keys apart from the other keys in the same preferences file.
     */
    public static boolean getSettingsSwitcher(Context context, String key, boolean defaultOn) {
        if (null != context) {
            return getSharedPreferences(context).getBoolean("SettingsSwitcher" + key, defaultOn);
        } else {
            return defaultOn;
        }
    }

    /**
     * Writes synchronously with commit before calling resetLowBatteryWarningEnabled on the shared
     * instance.
     */
    public static void setSettingsSwitcher(Context context, String key, boolean on) {
        if (null != context) {
            getSharedPreferences(context).edit().putBoolean("SettingsSwitcher" + key, on).commit();

            getInstance().resetLowBatteryWarningEnabled();
        }
    }

    /**
     * Defaults to true when the tree has no item with index 11, which is the opposite of the false
     * default used by isSettingContentItemOn with two arguments.
     */
    public boolean isLowBatteryWarningEnabled() {
        return isSettingContentItemOn(settingsItem, SettingsManager.Item.IndexSwitcherItem.ITEM_LOW_BATTERY_WARNING, true);
    }

    public void resetLowBatteryWarningEnabled() {
    }

    // 清理外部存储的缓存目录
    public String getExternalClearCacheDirRoot(Context context) {
        // Unlike the other paths here, this one ends with a slash.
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

    /**
     * Like the folders below, this one is a subfolder of the "/pno" root from getExternalDirRoot.
     */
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

	/**
	 * Holds a version record as a list of fields separated by ";"; toString and parse turn it into
	 * a string and back.
	 */
	public static class ScanResultVersion {
	    ArrayList<String> values = new ArrayList<>();

	    public boolean valid() {
	        // Requires exactly four non-empty fields, with the first one equal to the fixed tag,
	        // ignoring case.
	        return values.size() == 4 && (!TextUtils.isEmpty(values.get(0)))
	                && (!TextUtils.isEmpty(values.get(1))) && (!TextUtils.isEmpty(values.get(2)))
	                && (!TextUtils.isEmpty(values.get(3))) && values.get(0).equalsIgnoreCase("XIRO");
	    }

	    /**
	     * Null or empty input keeps the old fields. Any other input replaces them, so a string
	     * that does not match still overwrites an earlier valid record.
	     */
	    public void parse(String version) {
	        if (!TextUtils.isEmpty(version)) {
	            // String.split drops trailing empty strings, so "a;b;;" gives two fields, not
	            // four.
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
	     * Skips field 0, the tag, and joins the rest with spaces; for example, fields [T, P, 1, 2]
	     * give "P 1 2".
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

	/**
	 * One node of the settings menu, filled from JSON by fromJson in UtilsJson.JsonBase; index is
	 * the number that links a node to the enums below and to its saved switch key.
	 */
	public static class Item extends UtilsJson.JsonBase {
	    /**
	     * Children of this node; the top-level tree holds the menu rows here.
	     */
	    public ArrayList<Item> items = new ArrayList<>();
	    /**
	     * An optional submenu whose items are the sub-items that the SubItem methods search.
	     */
	    public Item nextItem;
	    public int index;
	    public boolean hasSwitcher;
	    public boolean isTitle;
	    public String name;
	    public String subName;
	    public boolean isSwitcherOn;
	    public boolean isChecker;
	    public boolean isEnter;
	    public boolean hasIcon;

	    public void clear() {
	        items.clear();
	        nextItem = null;
	    }

	    public boolean hasNext() {
	        return nextItem != null;
	    }

	    /**
	     * Uses index as the position in the icon array, so the array must be ordered by index;
	     * without an icon or array, it returns the transparent drawable.
	     */
	    public int getIcon(TypedArray contentIcons) {
	        if (hasIcon && contentIcons != null)
	            return contentIcons.getResourceId(index, R.drawable.transparent);
	        return R.drawable.transparent;
	    }

		/**
		 * Index values of switchable sub-items; loadContents restores saved state only for
		 * sub-items whose index appears here.
		 */
		public static enum IndexSwitcherSubItem {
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

		    private IndexSwitcherSubItem(int value) {
		        this.value = value;
		    }

		    public int getValue() {
		        return value;
		    }

		    // Falls back to ITEM_ISO when no constant has the given value
		    public static IndexSwitcherSubItem valueOf(Integer value) {
		        for (IndexSwitcherSubItem item : values()) {
		            if (item.getValue() == value.intValue()) {
		                return item;
		            }
		        }
		        return ITEM_ISO;
		    }
		}

		/**
		 * Index values of top-level switchable items; loadContents restores saved state only for
		 * these.
		 */
		public static enum IndexSwitcherItem {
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

		    private IndexSwitcherItem(int value) {
		        this.value = value;
		    }

		    public int getValue() {
		        return value;
		    }

		    // Falls back to ITEM_CAMERA_SELF_TIMER_ON when no constant has the given value
		    public static IndexSwitcherItem valueOf(Integer value) {
		        for (IndexSwitcherItem item : values()) {
		            if (item.getValue() == value.intValue()) {
		                return item;
		            }
		        }
		        return ITEM_CAMERA_SELF_TIMER_ON;
		    }
		}

		/**
		 * Index values of top-level rows that are not looked up as switches here.
		 */
		public static enum IndexItem {
		    ITEM_PHOTO_SETTING(3),
		    /**
		     * Uses the same value, 11, as ITEM_LOW_BATTERY_WARNING, so one menu row can match both
		     * enums.
		     */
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

		    private IndexItem(int value) {
		        this.value = value;
		    }

		    public int getValue() {
		        return value;
		    }

		    // Falls back to ITEM_PHOTO_SETTING when no constant has the given value
		    public static IndexItem valueOf(Integer value) {
		        for (IndexItem item : values()) {
		            if (item.getValue() == value.intValue()) {
		                return item;
		            }
		        }
		        return ITEM_PHOTO_SETTING;
		    }
		}
	}

	/**
	 * A single-method callback that passes one value of type T to onResult.
	 */
	public static interface Result<T> {
	    public void onResult(T result);
	}
}

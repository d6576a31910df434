/*
 * Shared constants: folders and files under the external storage root, ids and multicast addresses
 * for two network features, shared-preference names, file prefixes and extensions, and page and
 * bitmap size limits.
 */
package oc.apps;

import android.os.Environment;

public class Settings {
	/**
	 * Read once when the class loads, so every path built from ROOT stays fixed even if storage
	 * changes later.
	 */
	public static final String ROOT = Environment.getExternalStorageDirectory().toString();

	public static final String GOOGLE_AD_ID = "YOUR_AD_UNIT_ID";

	public static final int INCSTAGE_OOSA3_ID = 106;
	public static final String INCSTAGE_SHAREBOX_NET_MULTICAST_ADDRESS = "224.0.1.111";
	public static final int INCSTAGE_SHAREBOX_NET_OOSA3_ID = 1111;
	
	public static final int CLOUD_IME_OOSA3_ID = 1112;
	public static final String CLOUD_IME_MULTICAST_ADDRESS = "224.0.1.112";
	
	public static final String SHARE_BOX_LAUNCHER_SHARED_PREFERENCES = "oc.apps.inc.stage.sharebox.launcher:SP";
	/**
	 * The key is the preferences name followed by ":BackgroundPath".
	 */
	public static final String SHARE_BOX_LAUNCHER_SP_KEY_BACKGROUND_PATH = SHARE_BOX_LAUNCHER_SHARED_PREFERENCES
			+ ":BackgroundPath";
	
		
	public static final String SPY_TEMP_PATH =ROOT+"/BitmapSpy/";

	public static final String WHITEBOARD_FOLDER1 =ROOT+"/INslide/";
	public static final String WHITEBOARD_FOLDER =ROOT+"/IncSlide/";
	/**
	 * For example, ROOT + "/IncSlide/" + "export/" gives ROOT/IncSlide/export/.
	 */
	public static final String WHITEBOARD_EXPORT_FOLDER =WHITEBOARD_FOLDER+"export/";
	public static final String DEMO_FILE_PATH =WHITEBOARD_FOLDER+"demo.owb";
	
	/**
	 * Built from the same storage root as ROOT, under an app-specific Android/data folder. The
	 * tmpFold, tmpFiles, cache and import subfolders hang off it.
	 */
	public static final String WHITEBOARD_TMP =Environment.getExternalStorageDirectory().toString()+"/Android/data/oc.apps.inslide/";
	public static final String WHITEBOARD_TMP_FOLDER=WHITEBOARD_TMP+"tmpFold/";
	public static final String WHITEBOARD_TMP_FILES=WHITEBOARD_TMP+"tmpFiles/";
	public static final String WHITEBOARD_TMP_CACHE=WHITEBOARD_TMP+"cache/";
	public static final String WHITEBOARD_TMP_IMPORT=WHITEBOARD_TMP+"import/";
	
	/**
	 * The data folder holds the fonts and theme subfolders.
	 */
	public static final String WHITEBOARD_FOLDER_DATA=WHITEBOARD_FOLDER+"data/";
	public static final String WHITEBOARD_FOLDER_DATA_FONTS=WHITEBOARD_FOLDER_DATA+"fonts/";
	public static final String WHITEBOARD_THEME_FOLDER=WHITEBOARD_FOLDER_DATA+"theme/";
	
	public static final String IMAGE_PREFIX = "image_";
	public static final String THUMBNAIL_FILE_EXTENSION = ".thb";
	public static final String JPG_FILE_EXTENSION = ".jpg";
	public static final String PNG_FILE_EXTENSION = ".png";
	public static final String OWB_FILE_EXTENSION = ".owb";
	public static final String THEME_FILE_EXTENSION = ".oit";

	public static final String PAGE_IMAGE_PREFIX = "page_";
	public static final String PAGE_IMAGE_T_PREFIX = "thumbnail_";
	
	public static final int IMPORT_PAGE_SIZE_WIDTH = 1024;
	public static final int IMPORT_PAGE_SIZE_HEIGHT = 768;
	
	/**
	 * (1024 * 4) * 1024 = 4,194,304.
	 */
	public static final int MAX_BITMAP_LOAD_SIZE = (1024 * 4) * 1024;
	public static final int MAX_BITMAP_WIDTH = 1024;
}

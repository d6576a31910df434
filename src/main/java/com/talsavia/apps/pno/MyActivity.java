/*
 * Hosts the app's main screen of fragments and ties it to the controller singletons. onStart
 * creates the controllers and starts a state-saving heartbeat; onStop ends the heartbeat and tears
 * the controllers down through onDestroyRun, so each start/stop cycle rebuilds them. onPause
 * persists state through onPauseSave and raises the socket retry delay from 3 to 60, and onResume
 * lowers it again. QR scan results arriving in onActivityResult become pending serials that
 * bindPendingSerials posts to the account manager; onResume also calls bindPendingSerials, so a
 * serial stored while the activity was not resumed is still bound. Touch events are passed to
 * registered listeners before normal dispatch.
 */
package com.talsavia.apps.pno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.hc.util.UtilsFile;
import com.talsavia.apps.hc.util.UtilsLocale;
import com.talsavia.apps.hc.util.UtilsNet;
import com.talsavia.apps.pno.controller.AccountManager;
import com.talsavia.apps.pno.controller.AccountManager.AccountInfo;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.LocationsManager;
import com.talsavia.apps.pno.controller.MapsManager;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.controller.SettingsManager.ScanResultVersion;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UavManager.FlyParams;
import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.MapsFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SelfTimerFragment;
import com.talsavia.apps.pno.ui.SettingsFragment;
import com.talsavia.apps.pno.ui.UavFlyParamsHelper;
import com.talsavia.apps.pno.ui.VideoPlayerHelper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import unnamed.AccountResultListener;
import unnamed.ActivityHandler;
import unnamed.ActivityInitRunnable;
import unnamed.HideViewRunnable;
import unnamed.PauseSaveHeartBeat;
import unnamed.StatusDisplayTask;
import unnamed.StatusSocketReceiver;

@SuppressWarnings({ "deprecation" })
public class MyActivity extends FragmentActivity {
	// Serves as the log tag and as the key for the fly-params update registration, which
	// onDestroyRun removes with the same value.
	private static final String TAG = MyActivity.class.getName();

	public static String getTag() {
		return TAG;
	}

	// Entry points for the helper classes outside this package
	public static void runCleanOldDataDirs(MyActivity activity) {
		activity.cleanOldDataDirs();
	}

	public static void runCopyAssetsToStorage(MyActivity activity) {
		activity.copyAssetsToStorage();
	}

	public static void runClearAlbumDir(MyActivity activity) {
		activity.clearAlbumDir();
	}

	public static void runApplyFlyParams(MyActivity activity) {
		activity.applyFlyParams();
	}

	// These counters and timestamps are never used by this class's own methods; they are public
	// state for the helper objects that receive this activity.
	public long lastLogTime;
	public long lastCheckTime;
	public long lastSaveTime;
	public long lastPauseTime;
	public long lastResumeTime;
	public int counter;

	// Created once per activity and posted to the UI thread by updateInfos each time the info
	// display is on.
	Runnable updateInfosTask = new StatusDisplayTask(this);

	public UtilsNet netUtils;
	// Created and started in onStart, then ended and cleared in onStop, so at most one heartbeat
	// runs per start/stop cycle.
	HeartBeatTaskInterface heartBeatTask;
	UavFlyParamsHelper flyParamsHelper = new UavFlyParamsHelper();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (UtilsDebug.debug)
			Log.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		// The orientation comes from saved settings and is applied before the layout is inflated.
		this.setRequestedOrientation(SettingsManager.getInstance()
				.getScreenOrientation(this));
		setContentView(R.layout.main_activity);
		NavigateFragments.gotoLogoLoading(this);
	}

	// Static so the static toastShow can read it; true only between onResume and onPause, and
	// shared by all instances.
	static boolean resumed;

	@Override
	protected void onResume() {
		resumed = true;
		super.onResume();
		MobclickAgent.onResume(this);
		// A short retry delay while in the foreground; onPause raises it to 60.
		UavManager.getInstance().setSocketRetryDelay(3);
		CameraManager.getInstance().setSocketRetryDelay(3);
		this.bindPendingSerials();
	}

	// The primary serial is bound with save=true and the alternate with save=false. Each field is
	// cleared after posting, so a serial is posted once even when both onActivityResult and
	// onResume call this. TextUtils.isEmpty treats null and "" the same, so an empty scan is
	// skipped.
	private synchronized void bindPendingSerials() {
		if (!TextUtils.isEmpty(this.pendingSerial)) {
			this.bindSerial(this.pendingSerial, true);
			this.pendingSerial = null;
		}
		if (!TextUtils.isEmpty(this.pendingSerialAlt)) {
			this.bindSerial(this.pendingSerialAlt, false);
			this.pendingSerialAlt = null;
		}
	}

	// Overwrites the serial on the current account info object, then posts a binding request; the
	// listener receives the save flag and handles the outcome.
	private synchronized void bindSerial(String serial, boolean save) {
		AccountInfo accountInfo = AccountManager.getInstance()
				.getCurrentAccountInfo(this);
		accountInfo.serial = serial;
		AccountManager.getInstance().post(AccountManager.binding,
				new AccountResultListener(this, save), accountInfo, this);
	}

	// Drops the toast when it is null or when no instance is resumed, so background code can call
	// this without checking.
	public static final void toastShow(Toast t) {
		if (t != null && resumed)
			t.show();
	}

	@Override
	protected void onPause() {
		resumed = false;
		if (UtilsDebug.debug)
			Log.d(TAG, "onPause");
		super.onPause();
		MobclickAgent.onPause(this);
		// State is saved on every pause, in addition to the heartbeat's periodic saves.
		onPauseSave(this);
		UavManager.getInstance().setSocketRetryDelay(60);
		CameraManager.getInstance().setSocketRetryDelay(60);
	}

	@Override
	protected void onStart() {
		if (UtilsDebug.debug)
			Log.d(TAG, "onStart");
		super.onStart();
		initControllers();
		// The activity is passed as both constructor arguments, together with the 120000L period
		// value.
		heartBeatTask = new PauseSaveHeartBeat(this, this, 120000L);
		heartBeatTask.start();
		// Copies the camera manager's display setting into a static field shared with
		// VideoPlayerHelper; updateInfos branches on that field.
		VideoPlayerHelper.showVideoInfo = CameraManager.getInstance().getShownScreenData();
		if (VideoPlayerHelper.showVideoInfo)
			this.updateInfos();
	}

	// Both branches go through runOnUiThread, so callers on any thread can use this. When the flag
	// is off, the info view is hidden instead of refreshed.
	public void updateInfos() {
		if (VideoPlayerHelper.showVideoInfo) {
			runOnUiThread(updateInfosTask);
		} else {
			runOnUiThread(new HideViewRunnable(this));
		}
	}

	// The controllers are created in this fixed order, then the status receiver and background
	// init task are attached. applyFlyParams runs once at the end, so the UI shows the current
	// params before any update reaches the registered handler.
	private void initControllers() {
		SettingsManager.getInstance().onCreate(this);
		LocationsManager.getInstance().onCreate(this);
		UavManager.getInstance().onCreate(this);
		AccountManager.getInstance().onCreate(this);
		CameraManager.getInstance().onCreate(this);
		CameraManager.getInstance().setOnNotifyStatus(
				new StatusSocketReceiver(this));
		SettingsManager.getInstance().runBackground(
				new ActivityInitRunnable(this));

		UavManager.getInstance().registerFlyParamsUpdate(TAG,
				new ActivityHandler(this));
		this.applyFlyParams();
	}

	// Refreshes the warning flags and low-battery state from the current fly params. It runs at
	// start and through runApplyFlyParams.
	private void applyFlyParams() {
		FlyParams flyParams = UavManager.getInstance().getFlyParams();
		flyParamsHelper.updateWarningFlags(flyParams, this);
		flyParamsHelper.updateLowBattery(flyParams, this);
	}

	@Override
	protected void onStop() {
		if (UtilsDebug.debug)
			Log.d(TAG, "onStop");
		super.onStop();
		// The null check makes a second stop without a new start harmless.
		if (heartBeatTask != null) {
			heartBeatTask.end();
			heartBeatTask = null;
		}
		// Teardown happens on every stop rather than in onDestroy; the next onStart recreates
		// everything through initControllers.
		onDestroyRun(this);
	}

	// Static and synchronized on the class, so callers that hold only a Context, such as the
	// heartbeat, save one at a time alongside onPause. Each setter gets null plus true; what that
	// writes is up to each manager.
	public static synchronized void onPauseSave(Context context) {
		UavManager.getInstance().saveErrorLogs(context);
		UavManager.getInstance().realSaveFlyParamsBytes();
		UavManager.getInstance().realSaveMissedDataBytes();
		AccountManager.getInstance().setCurrentAccountInfo(null, context, true);
		MapsManager.getInstance().setLastFlyBackLatlng(null, context, true);
		MapsManager.getInstance().setLastUavLatlng(null, context, true);
		MapsManager.getInstance().setInitLatlng(null, context, true);
		MapsManager.getInstance().setInitMapType(null, context, true);
		MapsManager.getInstance().setInitRotate(null, context, true);
		MapsManager.getInstance().setInitZoom(null, context, true);
		MapsManager.getInstance().setInitHorizontalSpeed(null, context, true);
		SettingsManager.getInstance().setMetersUnit(null, context, true);
		LocationsManager.getInstance().setMyLastCurrentLocation(null, context,
				true);
		LocationsManager.getInstance().setIsLocationInChina(null, context, true);
	}

	// Unregistering with TAG matches the registration made in initControllers; a different key
	// would leave the handler registered.
	public static void onDestroyRun(Context context) {
		SettingsManager.getInstance().onDestroy();
		SelfTimerFragment.destroyRun();
		AccountManager.getInstance().onDestroy();
		CameraManager.getInstance().onDestroy();
		UavManager.getInstance().onDestroy();
		LocationsManager.getInstance().onDestroy(context);
		UavManager.getInstance().unRegisterFlyParamsUpdate(TAG);
	}

	@Override
	protected void onDestroy() {
		if (UtilsDebug.debug)
			Log.d(TAG, "onDestroy");
		super.onDestroy();
	}

	// deleteOldFiles catches its own errors, so this catch only sees failures while resolving
	// directory paths, and such a failure skips the remaining directories.
	private void cleanOldDataDirs() {
		try {
			this.deleteOldFiles(SettingsManager.getInstance()
					.getExternalDataErrorDirRoot(this));
			this.deleteOldFiles(SettingsManager.getInstance()
					.getExternalDataMissingDirRoot(this));
			this.deleteOldFiles(SettingsManager.getInstance()
					.getExternalLogDirRoot(this));
			this.deleteOldFiles(SettingsManager.getInstance()
					.getExternalVlcLogDirRoot(this));
			this.deleteOldFiles(SettingsManager.getInstance()
					.getExternalHjDirRoot(this));
		} catch (Exception e) {
			if (UtilsDebug.debugExp)
				e.printStackTrace();
		}
	}

	private void clearAlbumDir() {
		try {
			this.clearDirectory(SettingsManager.getInstance()
					.getExternalAlbumDirRoot(this));
		} catch (Exception e) {
			if (UtilsDebug.debugExp)
				e.printStackTrace();
		}
	}

	private synchronized void clearDirectory(String dir) {
		try {
			if (UtilsFile.isDir(dir)) {
				File root = new File(dir);
				ArrayList<File> deletedFileList = new ArrayList<File>();
				for (File f : root.listFiles()) {

				}
				for (File f : deletedFileList) {
					UtilsFile.deleteFolderOrFile(f.getPath());
				}
			}
		} catch (Exception e) {
			if (UtilsDebug.debugExp)
				e.printStackTrace();
		}
	}

	// Files are collected first and deleted afterwards, so the directory is not changed while its
	// listing is being walked. The cutoff is now minus 7 days: if now is day 100 at noon, a file
	// modified on day 93 at 11:00 is before the cutoff and is removed, while one from day 93 at
	// 13:00 stays. A null listing from listFiles throws inside the try and is caught.
	private synchronized void deleteOldFiles(String dir) {
		try {
			if (UtilsFile.isDir(dir)) {
				// One calendar is reused for every file's timestamp.
				GregorianCalendar date = new GregorianCalendar();
				GregorianCalendar oldDate = new GregorianCalendar();
				oldDate.setTimeInMillis(System.currentTimeMillis());
				oldDate.add(Calendar.DAY_OF_YEAR, -7);
				File root = new File(dir);
				ArrayList<File> deletedFileList = new ArrayList<File>();
				for (File f : root.listFiles()) {
					date.setTimeInMillis(f.lastModified());
					if (oldDate.after(date))
						deletedFileList.add(f);
				}
				for (File f : deletedFileList) {
					UtilsFile.deleteFolderOrFile(f.getPath());
				}
			}
		} catch (Exception e) {
			if (UtilsDebug.debugExp)
				e.printStackTrace();
		}
	}

	// Copies the listed map assets into the clear-cache directory; for a new user existing copies
	// are replaced, and otherwise only missing files are written. It then unpacks the manual
	// bundle whenever any expected path is missing.
	private void copyAssetsToStorage() {
		try {
			ArrayList<String> list = new ArrayList<String>();
			list.add("gm_res/html/index.html");
			list.add("gm_res/images/dingwei_1.png");
			list.add("gm_res/images/dingwei_2.png");
			list.add("gm_res/images/dingwei_3.png");
			list.add("gm_res/images/dingwei_4.png");
			list.add("gm_res/images/dingwei_5.png");
			list.add("gm_res/images/plane.png");
			list.add("gm_res/images/dingwei_my_position.png");
			list.add("gm_res/images/map_slicing_94.png");
			list.add("gm_res/images/map_slicing_95.png");
			list.add("gm_res/images/me.png");

			list.add("gm_res/images/fanhangdian_icon.png");
			list.add("gm_res/images/hangdian_01.png");
			list.add("gm_res/images/hangdian_02.png");
			list.add("gm_res/images/hangdian01_sel.png");
			list.add("gm_res/images/hangdian02_sel.png");
			list.add("gm_res/images/zhidian_01.png");
			list.add("gm_res/images/zhidian_02.png");
			list.add("gm_res/images/zhidian_01_sel.png");
			list.add("gm_res/images/zhidian_02_sel.png");

			boolean newUser = SettingsManager.getInstance().isNewUser(this);

			AssetManager assetMgr = this.getAssets();
			for (String fileName : list) {
				String outPath = SettingsManager.getInstance()
						.getExternalClearCacheDirRoot(this)
						+ fileName;
				// Deleting the copy makes the isFile check below fail, which forces a fresh copy
				// from assets.
				if (newUser)
					UtilsFile.deleteFolderOrFile(outPath);
				if (!UtilsFile.isFile(outPath)) {
					UtilsFile.saveStreamToFileWithCloseInput(
							assetMgr.open(fileName), outPath);
				}
			}

			String usePath = SettingsManager.getInstance()
					.getExternalAlbumWebRoot(this) + "/new_user";
			String usermanualPath = null;
			String trainingmanualPath = null;
			// The locale picks the cn or en subfolder, and only that language's index files are
			// checked.
			if (UtilsLocale.isChinese()) {
				usermanualPath = usePath + "/usermanual/cn/index.html";
			} else {
				usermanualPath = usePath + "/usermanual/en/index.html";
			}
			if (UtilsLocale.isChinese()) {
				trainingmanualPath = usePath + "/trainingmanual/cn/index.html";
			} else {
				trainingmanualPath = usePath + "/trainingmanual/en/index.html";
			}
			// Re-extraction happens if the folder or either index file is missing; for example, a
			// deleted user manual alone triggers a full unzip of the bundle.
			if (!(UtilsFile.isDir(usePath)
					&& UtilsFile.isFile(trainingmanualPath) && UtilsFile
						.isFile(usermanualPath))) {

				InputStream is = null;
				try {
					is = assetMgr.open("new_user.zip");
				} catch (Exception e) {
					e.printStackTrace();
				}
				UtilsFile.unzipFile(is, usePath);
				UtilsFile.makeFolder(usePath, true);
			}
		} catch (Exception e) {
			if (UtilsDebug.debugExp)
				e.printStackTrace();
		}
	}

	// Each fragment's handleBack is asked in turn. A true return ends the chain and skips the
	// default back handling; default handling runs only when all five return false.
	@Override
	public void onBackPressed() {
		FragmentManager fm = this.getSupportFragmentManager();
		boolean needMoreBack = true;
		needMoreBack = SelfTimerFragment.handleBack(fm);
		if (!needMoreBack)
			needMoreBack = AlbumFragment.handleBack(fm);
		if (!needMoreBack)
			needMoreBack = CameraFragment.handleBack(fm);
		if (!needMoreBack)
			needMoreBack = SettingsFragment.handleBack(fm);
		if (!needMoreBack)
			needMoreBack = MapsFragment.handleBack(fm);

		if (!needMoreBack) {
			try {
				// Exceptions from the default back handling are printed instead of propagating.
				super.onBackPressed();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Request code 1 is the primary scan and 2 the alternate. The "result" extra is parsed as a
	// ScanResultVersion, and only a valid parse is stored, saved as the scan version and bound. A
	// failed primary scan navigates to the login-success screen with false.
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (UtilsDebug.debug)
			Log.d(TAG, "activity result " + requestCode + ", " + resultCode
					+ ", " + data);
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			boolean fail = true;
			if (resultCode == Activity.RESULT_OK) {
				String scanResult = data.getExtras().getString("result");
				if (UtilsDebug.debug)
					Log.d(TAG, "scan result " + scanResult);

				ScanResultVersion version = new ScanResultVersion();
				version.parse(scanResult);
				if (version.valid()) {
					fail = false;
					this.pendingSerial = scanResult;
					SettingsManager.getInstance().setXiroScanVersion(this,
							version);
					// Binding now clears the pending field, so the bindPendingSerials call in
					// onResume does not post the serial a second time.
					this.bindPendingSerials();
				}
			}
			if (fail) {
				NavigateFragments.gotoAccountLoginSuccess(this, false);
			}
		} else if (requestCode == 2) {
			boolean fail = true;
			if (resultCode == Activity.RESULT_OK) {
				String scanResult = data.getExtras().getString("result");
				if (UtilsDebug.debug)
					Log.d(TAG, "scan result " + scanResult);

				ScanResultVersion version = new ScanResultVersion();
				version.parse(scanResult);
				if (version.valid()) {
					fail = false;
					this.pendingSerialAlt = scanResult;
					SettingsManager.getInstance().setXiroScanVersion(this,
							version);
					this.bindPendingSerials();
				}
			}
			if (fail) {
			}
		}
	}

	String pendingSerial, pendingSerialAlt;

	// Keyed by name, so registering again with the same key replaces the earlier listener.
	HashMap<String, View.OnTouchListener> touchListeners = new HashMap<String, View.OnTouchListener>();

	public void registerOnTouchListener(String key, View.OnTouchListener l) {
		if (key != null && l != null) {
			synchronized (touchListeners) {
				touchListeners.put(key, l);
			}
		}
	}

	public void unregisterOnTouchListener(String key) {
		if (key != null) {
			synchronized (touchListeners) {
				touchListeners.remove(key);
			}
		}
	}

	// Every registered listener gets each event with a null view before normal dispatch, and its
	// return value is ignored, so a listener cannot consume the event.
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		synchronized (touchListeners) {
			for (String key : touchListeners.keySet()) {
				touchListeners.get(key).onTouch(null, ev);
			}
		}

		return super.dispatchTouchEvent(ev);
	}
}

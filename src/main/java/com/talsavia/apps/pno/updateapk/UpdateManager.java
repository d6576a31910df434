/*
 * Offers an app update and downloads the package in the background. download() records the URL and
 * title, then either shows only a toast (toast mode) or an AlertDialog whose buttons are handled
 * by listener objects built with this instance. The start path builds an ongoing progress
 * notification and then runs ApkDownloadRunnable on a new thread. The static accessor and invoke
 * methods let those helper classes read and drive the private state: progress, URL, handler, the
 * stopped flag and installation. One shared instance is reused, and the save directory and path
 * are static, so every caller shares them.
 */
package com.talsavia.apps.pno.updateapk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.R;

import java.io.File;

import unnamed.ApkDownloadRunnable;
import unnamed.CancelUpdateListener;
import unnamed.ConfirmUpdateListener;
import unnamed.UpdateHandler;

public class UpdateManager {
	public static final String TAG = "UpdateManager";
	/**
	 * Static and overwritten by setContext. apkPath is built by plain concatenation, so any
	 * directory given must end with a separator.
	 */
	private static String saveDir = "/sdcard/updatedemo/";
	private static String apkFileName = "UpdateRelease.apk";
	private static String apkPath = saveDir + apkFileName;

	private static UpdateManager instance;
	private Context context;
	private String downloadUrl;
	private Thread downloadThread;

	private boolean stopped = false;
	private Dialog dialog;
	public NotificationManager notificationManager;
	public Notification notification;
	public RemoteViews notificationViews;
	private int progress;
	private String title;
	private Handler handler = new UpdateHandler(this);
	private Class activityClass;

	private Runnable downloadRunnable = new ApkDownloadRunnable(this);

	/**
	 * When true, showUpdateDialog shows only a toast and offers no confirm or cancel choice.
	 */
	private boolean toastMode = false;

	// Accessors used by the dialog listeners, the handler and the download runnable
	public static int getProgress(UpdateManager manager) {
		return manager.progress;
	}

	public static int setProgress(UpdateManager manager, int progress) {
		manager.progress = progress;
		return progress;
	}

	public static String getSaveDir() {
		return saveDir;
	}

	public static boolean setToastMode(UpdateManager manager, boolean toastMode) {
		manager.toastMode = toastMode;
		return toastMode;
	}

	public static Context getContext(UpdateManager manager) {
		return manager.context;
	}

	public static String getApkPath() {
		return apkPath;
	}

	public static void invokeInstallApk(UpdateManager manager) {
		manager.installApk();
	}

	public static void invokeStartDownload(UpdateManager manager) {
		manager.showDownloadNotification();
	}

	public static String getDownloadUrl(UpdateManager manager) {
		return manager.downloadUrl;
	}

	public static Handler getHandler(UpdateManager manager) {
		return manager.handler;
	}

	public static boolean isStopped(UpdateManager manager) {
		return manager.stopped;
	}

	private UpdateManager() {
	}

	/**
	 * Only the first call creates the instance. Every call rebinds the context and activity class,
	 * so the most recent caller's values are the ones used.
	 */
	public static UpdateManager getInstance(Context context, Class activityClass, String downloadDir, String downloadFileName) {
		if (instance == null) {
			instance = new UpdateManager();
		}
		instance.setContext(context, activityClass, downloadDir, downloadFileName);
		return instance;
	}

	public void setContext(Context context, Class activityClass, String downloadDir, String downloadFileName) {
		this.context = context;
		this.activityClass = activityClass;
		// With downloadDir "/a/" and a null name, apkPath becomes "/a/UpdateRelease.apk". With the
		// name "b.apk" it becomes saveDir + "b.apk". The name is not stored, so a later call that
		// passes only a directory falls back to UpdateRelease.apk.
		if(downloadDir != null) {
			saveDir = downloadDir;
			apkPath = saveDir + apkFileName;
		}
		if(downloadFileName != null) {
			apkPath = saveDir + downloadFileName;
		}
	}

	public void download(String detail, String url, String title) {
		this.downloadUrl = url;
		if (UtilsDebug.debug)
			Log.d(TAG, "UpdateManager url : " + downloadUrl);
		this.title = title;
		showUpdateDialog(detail);
	}

	private void showUpdateDialog(String detail) {
		// In toast mode this method starts no download itself.
		if (toastMode) {
			Toast.makeText(
					context,
					context.getString(R.string.update_downloading_in_toast),
					Toast.LENGTH_SHORT).show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.update_dialog_title);
			builder.setMessage(detail);
			builder.setPositiveButton(R.string.update_dialog_confirm,
					new ConfirmUpdateListener(this));
			builder.setNegativeButton(R.string.update_dialog_cancel,
					new CancelUpdateListener(this));
			dialog = builder.create();
			dialog.show();
		}
	}

	private void showDownloadNotification() {
		if (UtilsDebug.debug)
			Log.d(TAG, "show download notification !");
		// The notification objects are built before the thread starts, so the public notification
		// fields are already set when the runnable begins.
		inintNotificationUi();
		startDownloadThread();
	}

	private void startDownloadThread() {
		if (UtilsDebug.debug)
			Log.d(TAG, "download Apk");
		// Clears any stop flag left by an earlier stopDownload, so the new run does not start out
		// reading as stopped.
		stopped = false;
		downloadThread = new Thread(downloadRunnable);
		downloadThread.setPriority(Thread.MAX_PRIORITY);
		downloadThread.start();
	}

	private void installApk() {
		File apkfile = new File(apkPath);
		// A missing file returns silently and shows no error.
		if (!apkfile.exists()) {
			return;
		}

		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		context.startActivity(i);
	}

	public void inintNotificationUi() {
		notification = new Notification(R.drawable.emo_im_sad, this.title,
				System.currentTimeMillis());
		// The ongoing and no-clear flags keep the user from dismissing the progress notification.
		notification.flags = Notification.FLAG_ONGOING_EVENT
				| Notification.FLAG_NO_CLEAR;
		notificationViews = new RemoteViews(context.getPackageName(),R.layout.notification_progress);
		notificationViews.setTextViewText(R.id.notification_update_title,this.title);
		notification.contentView = notificationViews;
		Intent intent = new Intent(context,activityClass);
		// Tapping the notification opens activityClass. CLEAR_TOP closes any activities above an
		// existing instance of it. The request code is 1 and the flags are 0.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pi = PendingIntent.getActivity(context, 1, intent, 0);
		notification.contentIntent = pi;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void destory() {
		stopped = false;
		stopDownload();
	}

	public void stopDownload() {
		stopped = true;
		if (notificationManager != null) {
			// cancelAll removes every notification this app has posted, not only the update
			// progress one.
			notificationManager.cancelAll();
		}
	}

}

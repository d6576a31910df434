/*
 * Sets up the application: initializes the map SDK, installs a default uncaught-exception handler
 * built with this application, and keeps the instance in a static field for getAppContext.
 * logCrash lets other classes write a throwable's stack trace to a timestamped file in the
 * external log directory.
 */
package com.talsavia.apps.pno;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.hc.util.UtilsFile;
import com.talsavia.apps.pno.controller.SettingsManager;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.videolan.vlc.VLCApplication;

import unnamed.CrashRestartHandler;

@SuppressWarnings("deprecation")
public class MyApplication extends VLCApplication {
	private static MyApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		SDKInitializer.initialize(getApplicationContext());
		Thread.setDefaultUncaughtExceptionHandler(new CrashRestartHandler(this));
		instance = this;
	}

	public static void logCrash(MyApplication application, Throwable e) {
		application.writeCrashLog(e);
	}

	private void writeCrashLog(Throwable e) {
		if (e != null) {
			if (UtilsDebug.debug)
				e.printStackTrace();
			// The name carries a 14-digit timestamp to the second, so two crashes within the same
			// second write to the same path.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			String filePath = SettingsManager.getInstance()
					.getExternalLogDirRoot(this)
					+ "/L" + sdf.format(new Date()) + ".log";
			try {
				UtilsFile.createFolderOrFile(filePath);
				PrintWriter pw = new PrintWriter(new File(filePath));
				e.printStackTrace(pw);
				pw.close();
			} catch (IOException e1) {
				if (UtilsDebug.debugExp)
					e1.printStackTrace();
			}
		}
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static Context getAppContext() {
		return MyApplication.instance;
	}
}

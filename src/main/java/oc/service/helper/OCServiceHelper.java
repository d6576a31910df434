/*
 * Module base for helpers that talk to one service, identified by the package and class name
 * stored at construction. It defines the bundle keys and integer error codes that event processes
 * put in failure results. It also owns a main-looper handler used to deliver callbacks. The helper
 * name is prefixed before it reaches Module, so "pay" becomes "Service Helper - pay".
 */
package oc.service.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import oc.module.Module;

public abstract class OCServiceHelper extends Module{
	public static final String KEY_ERROR = "sk1";
	public static final String KEY_SERVICE_ERROR = "sk2";
	public static final int ERROR_CODE_NO_ERROR = 0;
	public static final int ERROR_CODE_OPERATION_BEFORE_LOGIN = 1;
	public static final int ERROR_CODE_SERVICE = 2;
	public static final int ERROR_CODE_SERVICE_CONNECTION = 3;
	public static final int ERROR_CODE_NO_NETWORK = 4;
	public static final int ERROR_CODE_ILLEGAL_ARGUMENT = 5;
	public static final int ERROR_CODE_BUSY = 6;
	public static final int ERROR_CODE_TIMEOUT = 7;
	
	
	public String mServicePackageName;
	public String mServiceClassName;
	
	public OCServiceHelper(Context context, String servicePackageName, String serviceClassName, String name,
			Object ... params) {
		super(context, buildHelperName(name), false,params);

		mServicePackageName = servicePackageName;
		mServiceClassName = serviceClassName;
	}
	
	public static String buildHelperName(String baseName){
		return "Service Helper - " + baseName;
	}
	
	public String getServicePackageName() {
		return mServicePackageName;
	}

	public String getServiceClassName() {
		return mServiceClassName;
	}
	
	public Handler mMainThreadHandler;
	/**
	 * The handler is built on first use and reused afterwards. The runnable is always posted,
	 * never run inline, even when the caller is already on the main thread.
	 */
	public void runInMainThread(Runnable r){
		if(mMainThreadHandler==null){
			mMainThreadHandler = new Handler(Looper.getMainLooper());
		}
		mMainThreadHandler.post(r);
	}
	
	
}

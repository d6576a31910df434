/*
 * Binds to an Android service named by package and class, and queues runnables that run when the
 * bind callback arrives. When the service connects, the service interface is created first and
 * then the queue is drained. Each runnable is posted to the handler if one was given, or run
 * inline if not. After that the queue is emptied, so each runnable runs for only one connection. A
 * system-side disconnect clears both the interface and any runnables still queued.
 */
package oc.service.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import java.util.ArrayList;

import unnamed.ServiceInterfaceImpl;

public class OCServiceConnection implements ServiceConnection {
	protected Context mContext = null;
	protected OCServiceInterface mSI = null;
	protected ArrayList<Runnable> mToRuns;
	protected Handler mHandler = null;
	protected int mConnectCount;
	protected int mDisconnectCount;
	

	public void clearOnConnectRunnable() {
		synchronized (mToRuns) {
			mToRuns.clear();
		}
	}
	
	public int getConnectCount() {
		return mConnectCount;
	}
	
	public void registerOnConnectRunnable(Runnable r) {
		synchronized (mToRuns) {
			// contains uses equals, so registering the same Runnable object twice queues it once.
			if (!mToRuns.contains(r))
				mToRuns.add(r);
		}
	}

	public OCServiceConnection(Context context,Handler handler) {
		mContext = context;
		mHandler = handler;
		mToRuns = new ArrayList<Runnable>();
	}
	
	public void startServcie(String pkgName,String className){
		Intent intent = new Intent();
		intent.setClassName(pkgName,  className);
		
		mContext.startService(intent);
	}
	
	public boolean connect(String serverPkgName,String serverClassName) {
		mConnectCount++;
		Intent intent = new Intent();
		intent.setClassName(serverPkgName,  serverClassName);
		prepareToConnect(intent);
		// The intent customized by prepareToConnect is bound with BIND_AUTO_CREATE, and
		// bindService's result is returned as is.
		return  mContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
	}
	
	public void disconnect() {
		mDisconnectCount++;
		if (mSI != null) {
			// Unbinding happens only after onServiceConnected has set mSI, and clearing mSI makes
			// a repeat call a no-op.
			mContext.unbindService(this);
			mSI = null;
		}
	}
	
	public OCServiceInterface getServiceInterface() {
		return mSI;
	}

	/**
	 * Customize intent before binding
	 */
	protected void prepareToConnect(Intent intent) {
		
	}
	
	
	public OCServiceInterface createServiceInterface(IBinder iBinder){
		return new ServiceInterfaceImpl(this);
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The interface is set before the queue is drained, so a queued runnable can read it
		// through getServiceInterface.
		mSI = createServiceInterface(service);

		synchronized (mToRuns) {
			for(Runnable r : mToRuns){
				if (mHandler != null) {
					mHandler.post(r);
				} else {
					r.run();
				}
			}
			mToRuns.clear();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		mSI = null;
		
		synchronized (mToRuns) {
			mToRuns.clear();
		}
	}

	
}

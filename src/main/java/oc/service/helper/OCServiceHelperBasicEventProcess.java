/*
 * Handles a helper event whose message carries a Data payload. If network checking is on and no
 * network is available, it reports a network error. Otherwise it opens a fresh OCServiceConnection
 * and queues onProcess to run once binding completes. It then either reports a connection error or
 * starts a 60-second timer, keyed by a unique call tag, that reports a timeout and unbinds.
 * Subclasses supply the real work in onProcess. Every failure reaches the listener as a bundle
 * holding the "Logic Result" flag set to false and an error code, delivered on the main thread.
 */
package oc.service.helper;

import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import oc.apps.Util;
import oc.module.EventProcess;
import oc.module.ResultListener;
import oc.service.connection.OCServiceConnection;

public abstract class OCServiceHelperBasicEventProcess extends EventProcess {
	public OCServiceHelper mHelper;
	private String helperTag;
	private boolean checkNetwork;

	public OCServiceHelperBasicEventProcess(OCServiceHelper helper,
			String helperTag, int event) {
		// Network checking is on by default.
		this(helper,helperTag,event,true);
	}

	public OCServiceHelperBasicEventProcess(OCServiceHelper helper,String helperTag, int event, boolean checkNetwork) {
		super(event,-1);
		mHelper = helper;
		this.helperTag = helperTag;
		this.checkNetwork = checkNetwork;
	}
	
	
	protected OCServiceConnection createServiceConnection(){
		return new OCServiceConnection(mHelper.getContext(),mHelper.getHandler());
	}
	
	@Override
	public void run(Message msg) {
		// A message whose obj is not a Data is ignored without any report.
		if(msg.obj instanceof Data){
			final Data data = (Data)msg.obj;
			if(checkNetwork && !Util.IsNetworkAvailable(mHelper.getContext())){
				reportNetworkError(data.mListener);
			}else if(mHelper instanceof OCServiceHelper){
				OCServiceHelper helper = (OCServiceHelper)mHelper;
				final OCServiceConnection conn = createServiceConnection();
				conn.clearOnConnectRunnable();
				// A random number and the uptime are combined with the tag, for example
				// "[0.42]-login-5000", so parallel calls get distinct timer keys.
				final String callTag = "[" + Math.random() + "]-" + helperTag + "-"+ SystemClock.uptimeMillis();
				conn.registerOnConnectRunnable(new Runnable() {
					@Override
					public void run() {
						onProcess(data, conn,callTag);
					}
				});
				boolean succeeded = conn.connect(helper.mServicePackageName,helper.mServiceClassName);
				// 60 * 1000 gives a 60,000 ms limit per call.
				long timeoutMsecond = 60 * 1000;
				if(!succeeded){
					reportConnectionError(data.mListener);
				}else{
					// The timer is keyed by callTag, the same string passed to onProcess. When it
					// fires, it reports a timeout and unbinds the connection.
					helper.registerTimeEvent(callTag, timeoutMsecond, new Runnable() {
						@Override
						public void run() {
							reportTimeoutError(data.mListener);
							conn.disconnect();
						}
					});
				}
			}else{
				Log.e("Service Helper", mHelper.getName() + " is not supported yet!");
			}
		}
	}

	public void onProcess(final Data data,
			final OCServiceConnection conn,final String callTag){}
	
	protected void reportNetworkError(ResultListener rl){
		reportErrorCode(OCServiceHelper.ERROR_CODE_NO_NETWORK,rl);
	}
	
	public void reportConnectionError(ResultListener rl){
		reportErrorCode(OCServiceHelper.ERROR_CODE_SERVICE_CONNECTION,rl);
	}
	
	protected void reportIllegalArgumentError(ResultListener rl){
		reportErrorCode(OCServiceHelper.ERROR_CODE_ILLEGAL_ARGUMENT,rl);
	}
	
	protected void reportBusyError(ResultListener rl){
		reportErrorCode(OCServiceHelper.ERROR_CODE_BUSY,rl);
	}
	
	protected void reportOperationBeforeLoginError(ResultListener rl){
		reportErrorCode(OCServiceHelper.ERROR_CODE_OPERATION_BEFORE_LOGIN,rl);
	}
	
	public void reportTimeoutError(ResultListener rl){
		reportErrorCode(OCServiceHelper.ERROR_CODE_TIMEOUT,rl);
	}
	
	private void reportErrorCode(int errorCode,ResultListener rl){
		// A null listener means the error is dropped and no bundle is built.
		if(rl!=null){
            Bundle bundle = new Bundle();
            bundle.putBoolean("Logic Result", false);
            bundle.putInt(OCServiceHelper.KEY_ERROR, errorCode);
            report(rl,bundle);
        }
	}
	
	protected void report(final ResultListener rl,final Bundle bundle){
		if(rl!=null){
			mHelper.runInMainThread(new Runnable() {
				@Override
				public void run() {
					// eventId comes from EventProcess, so the listener sees which event produced
					// the result.
					rl.onReceiveResult(eventId, bundle);
				}
			});
		}
	}
	
	protected boolean isNE(String string) {
		return string == null || "".equals(string);
	}
	
	protected boolean isNEN(String string) {
		// True for null, "", or any casing of "null" such as "NULL".
		return isNE(string) || "null".equalsIgnoreCase(string);
	}
	
	/**
	 * Payload for one call: the parameters as a JSON string, plus the listener that receives the
	 * result bundle.
	 */
	public static class Data{
		public Data(String paramsInJson, ResultListener listener) {
			mParamsInJson = paramsInJson;
			mListener = listener;
		}
		
		public String mParamsInJson;
		public ResultListener mListener;
	}

}

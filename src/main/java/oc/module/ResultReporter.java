/*
 * Builds result Bundles and hands them to a ResultListener. Each report*Error helper picks one
 * error code and passes it to reportErrorCode. That method stores LOGIC_RESULT=false and the code
 * under KEY_ERROR. reportError also stores a message under KEY_ERROR_MSG. Every path ends in
 * report, which ignores a null listener and stops exceptions thrown by the callback.
 */
package oc.module;

import android.os.Bundle;

/**
 * 操作结果报告类 
 */
public class ResultReporter
{
	public static final int ERROR_CODE_NO_ERROR = 0;
	
	/** 非登录状态下的操作 */
	public static final int ERROR_CODE_OPERATION_BEFORE_LOGIN = 1;
	/** 服务端出错 */
	public static final int ERROR_CODE_SERVICE = 2;
	/** 连接错误 */
	public static final int ERROR_CODE_SERVICE_CONNECTION = 3;
	/** 无网络 */
	public static final int ERROR_CODE_NO_NETWORK = 4;
	/** 请求非法参数 */
	public static final int ERROR_CODE_ILLEGAL_ARGUMENT = 5;
	/** 忙碌 */
	public static final int ERROR_CODE_BUSY = 6;
	/** 超时 */
	public static final int ERROR_CODE_TIMEOUT = 7;
	
	/**
	 * Receivers must read results through these constants, because the key strings say nothing
	 * about their meaning.
	 */
	public static final String KEY_ERROR = "sk1";
	public static final String KEY_SERVICE_ERROR = "sk2";
	public static final String KEY_ERROR_MSG = "sk3";
	
	/**
	 * 无网络
	 * @param listener 
	 * @param requestCode 
	 */
	public static void reportNetworkError(ResultListener listener, int requestCode){
		// For example, reportNetworkError(l, 5) calls l.onReceiveResult(5, bundle), where the
		// bundle holds LOGIC_RESULT=false and KEY_ERROR=4.
		reportErrorCode(ERROR_CODE_NO_NETWORK, listener, requestCode);
	}
	/**
	 * 网络或服务接入错误
	 * @param listener 
	 * @param requestCode 
	 */
	public static void reportConnectionError(ResultListener listener, int requestCode){
		reportErrorCode(ERROR_CODE_SERVICE_CONNECTION, listener, requestCode);
	}
	/**
	 * 由请求参数非法引起的错误
	 * @param listener 
	 * @param requestCode 
	 */
	public static void reportIllegalArgumentError(ResultListener listener, int requestCode){
		reportErrorCode(ERROR_CODE_ILLEGAL_ARGUMENT, listener, requestCode);
	}
	/**
	 * 忙碌错误
	 * @param listener 
	 * @param requestCode 
	 */
	public static void reportBusyError(ResultListener listener, int requestCode){
		reportErrorCode(ERROR_CODE_BUSY, listener, requestCode);
	}
	/**
	 * 未登录状态做操作引起的错误
	 * @param listener 
	 * @param requestCode 
	 */
	public static void reportOperationBeforeLoginError(ResultListener listener, int requestCode){
		reportErrorCode(ERROR_CODE_OPERATION_BEFORE_LOGIN, listener, requestCode);
	}
	/**
	 * 操作超时错误报告
	 * @param listener
	 * @param requestCode
	 */
	public static void reportTimeoutError(ResultListener listener, int requestCode){
		reportErrorCode(ERROR_CODE_TIMEOUT, listener, requestCode);
	}
	
	private static void reportErrorCode(int code, ResultListener listener, int requestCode){
		// With a null listener, no Bundle is built.
		if (listener != null){
			Bundle result = new Bundle();
			result.putBoolean(ResultListener.LOGIC_RESULT, false);
			result.putInt(KEY_ERROR, code);
			report(listener, requestCode, result);
		}
	}
	
	/**
	 * 报告错误编号及错误表述
	 * @param errorCode 错误编号
	 * @param errorMsg 错误表述
	 * @param listener 
	 * @param requestCode 
	 */
	public static void reportError(int errorCode, String errorMsg,
			ResultListener listener, int requestCode){
		
		if (listener != null){
			Bundle result = new Bundle();
			result.putBoolean(ResultListener.LOGIC_RESULT, false);
			result.putInt(KEY_ERROR, errorCode);
			// The message is stored as given, even when it is null.
			result.putString(KEY_ERROR_MSG, errorMsg);
			report(listener, requestCode, result);
		}
	}
	
	/**
	 * 报告操作结果信息
	 * @param listener 
	 * @param requestCode
	 * @param result 各操作相关参数
	 */
	public static void report(ResultListener listener, int requestCode, Bundle result){
		// A null result Bundle is passed on to the listener unchanged.
		if (listener != null){
			try{
				listener.onReceiveResult(requestCode, result);
			}catch (Exception e){
				// The exception is printed and swallowed, so the thread that reported still
				// continues after a failing listener.
				e.printStackTrace();
			}
		}
	}
}

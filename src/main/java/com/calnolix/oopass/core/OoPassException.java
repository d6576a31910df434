/*
 * Checked exception, since it extends Throwable directly, carrying a numeric error code alongside
 * the message; codes come from local checks or from server replies.
 */
package com.calnolix.oopass.core;

public class OoPassException extends Throwable {
	private static final long serialVersionUID = 8615689942272126971L;
	
	private int errorCode;
	
	/**
	 * Uses an empty message rather than null.
	 */
	public OoPassException(int errorCode) {
		super("");
		this.errorCode = errorCode;
	}
	
	public OoPassException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}
	
	public OoPassException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}
	
	public int getErrorCode() {
		return errorCode;
	}
}

package com.talsavia.apps.pno.controller;

/**
 * Callback that receives the outcome of an operation through onResult.
 */
public interface CameraManager$Result<T> {
		public void onResult(T t);
	}

package com.talsavia.apps.pno.controller;

import com.talsavia.apps.hc.util.UtilsJson$JsonBase;

import java.util.ArrayList;

/**
 * Burst settings with defaults of 2 shots 500 apart. Equality compares only delay and num; results
 * are ignored.
 */
public class CameraManager$PhotoMulti extends UtilsJson$JsonBase{
		/**
		 * delay
		 */
		private long delay = 500;
		/**
		 * count
		 */
		private long num = 2;
		ArrayList<CameraManager$TakePictureResult> results = new ArrayList<CameraManager$TakePictureResult>();
		public CameraManager$PhotoMulti() {}
		public CameraManager$PhotoMulti(long delay,long num) {
			this.delay = delay;
			this.num = num;
		}
		public long getDelay() {
			return delay;
		}
		public long getNum() {
			return num;
		}
		@Override
		public boolean equals(Object o) {
			// Two instances with the same delay and num are equal even when their results lists
			// differ.
			return o instanceof CameraManager$PhotoMulti ? (this.delay == ((CameraManager$PhotoMulti)o).delay && this.num == ((CameraManager$PhotoMulti)o).num) : false;
		}
		
	}

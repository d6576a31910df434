package com.talsavia.apps.pno.controller;

public enum CameraManager$PhotoMode {
		PHOTO_MODE_NORMAL		(0),
		PHOTO_MODE_MULTI		(1),
		PHOTO_MODE_TIMING		(2);
		
		private final int value;

		private CameraManager$PhotoMode(int value) {
            this.value = value;
        }

		public int getValue() {
			return value;
		}
		
		/**
		 * Unknown codes fall back to PHOTO_MODE_NORMAL.
		 */
		public static CameraManager$PhotoMode valueOf(Integer value) {
			for(CameraManager$PhotoMode type : CameraManager$PhotoMode.values()) {
				if(type.getValue() == value) {
					return type;
				}
			}
			return PHOTO_MODE_NORMAL;
		}
	}

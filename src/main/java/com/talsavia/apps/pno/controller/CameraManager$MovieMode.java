package com.talsavia.apps.pno.controller;

public enum CameraManager$MovieMode {
		PHOTO_MODE_NORMAL		(0),
		PHOTO_MODE_CYCLIC		(1),
		PHOTO_MODE_SYNC			(2);
		
		private final int value;

		private CameraManager$MovieMode(int value) {
            this.value = value;
        }

		public int getValue() {
			return value;
		}
		
		/**
		 * Unknown codes fall back to PHOTO_MODE_NORMAL.
		 */
		public static CameraManager$MovieMode valueOf(Integer value) {
			for(CameraManager$MovieMode type : CameraManager$MovieMode.values()) {
				if(type.getValue() == value) {
					return type;
				}
			}
			return PHOTO_MODE_NORMAL;
		}
	}

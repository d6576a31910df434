package com.talsavia.apps.pno.controller;

public enum CameraManager$PhotoType {
		PHOTO_MODE_JPEG			(0),
		/**
		 * There is no code 1; passing 1 to valueOf returns JPEG.
		 */
		PHOTO_MODE_RAW			(2);
		
		private final int value;

		private CameraManager$PhotoType(int value) {
            this.value = value;
        }

		public int getValue() {
			return value;
		}
		
		public static CameraManager$PhotoType valueOf(Integer value) {
			for(CameraManager$PhotoType type : CameraManager$PhotoType.values()) {
				if(type.getValue() == value) {
					return type;
				}
			}
			return PHOTO_MODE_JPEG;
		}
	}

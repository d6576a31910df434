package com.talsavia.apps.pno.controller;

public enum CameraManager$SelfPhotoMode {
		SELF_PHOTO_MODE_NORMAL			(0),
		SELF_PHOTO_MODE_SELF_PICTURE	(1),
		SELF_PHOTO_MODE_FOLLOW_ME		(2),
		SELF_PHOTO_MODE_SELF_ROTATION	(3);
		
		private final int value;

		private CameraManager$SelfPhotoMode(int value) {
            this.value = value;
        }

		public int getValue() {
			return value;
		}
		
		/**
		 * Unknown codes fall back to SELF_PHOTO_MODE_NORMAL, the value 0.
		 */
		public static CameraManager$SelfPhotoMode valueOf(Integer value) {
			for(CameraManager$SelfPhotoMode type : CameraManager$SelfPhotoMode.values()) {
				if(type.getValue() == value) {
					return type;
				}
			}
			return SELF_PHOTO_MODE_NORMAL;
		}
	}

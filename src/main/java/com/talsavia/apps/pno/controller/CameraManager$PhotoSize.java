package com.talsavia.apps.pno.controller;

public enum CameraManager$PhotoSize {
		PHOTO_SIZE_12M		(0),
		PHOTO_SIZE_10M		(1),
		PHOTO_SIZE_8M		(2),
		PHOTO_SIZE_5M		(3),
		PHOTO_SIZE_ID_MAX	(4);
		
		private final int value;

		private CameraManager$PhotoSize(int value) {
            this.value = value;
        }

		public int getValue() {
			return value;
		}
		
		/**
		 * Unknown codes fall back to PHOTO_SIZE_12M; PHOTO_SIZE_ID_MAX is matched only when 4 is
		 * passed.
		 */
		public static CameraManager$PhotoSize valueOf(Integer value) {
			for(CameraManager$PhotoSize type : CameraManager$PhotoSize.values()) {
				if(type.getValue() == value) {
					return type;
				}
			}
			return PHOTO_SIZE_12M;
		}
	}

package com.talsavia.apps.pno.controller;

public enum CameraManager$SystemMode {
		WIFI_APP_MODE_PHOTO		(0),
		WIFI_APP_MODE_MOVIE		(1),
		WIFI_APP_MODE_PLAYBACK	(2);
		
		private final int value;

		private CameraManager$SystemMode(int value) {
            this.value = value;
        }

		public int getValue() {
			return value;
		}
		
		/**
		 * Unknown codes fall back to WIFI_APP_MODE_PHOTO.
		 */
		public static CameraManager$SystemMode valueOf(Integer value) {
			for(CameraManager$SystemMode type : CameraManager$SystemMode.values()) {
				if(type.getValue() == value) {
					return type;
				}
			}
			return WIFI_APP_MODE_PHOTO;
		}
	}

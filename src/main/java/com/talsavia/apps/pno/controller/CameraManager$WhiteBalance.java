package com.talsavia.apps.pno.controller;

public enum CameraManager$WhiteBalance {
		WB_AUTO			(0),
		WB_DAYLIGHT		(1),
		WB_CLOUDY		(2),
		WB_TUNGSTEN		(3),
		WB_FLUORESCENT	(4);
		
		private final int value;

		private CameraManager$WhiteBalance(int value) {
            this.value = value;
        }

		public int getValue() {
			return value;
		}
		
		/**
		 * Unknown codes fall back to WB_AUTO.
		 */
		public static CameraManager$WhiteBalance valueOf(Integer value) {
			for(CameraManager$WhiteBalance type : CameraManager$WhiteBalance.values()) {
				if(type.getValue() == value) {
					return type;
				}
			}
			return WB_AUTO;
		}
	}

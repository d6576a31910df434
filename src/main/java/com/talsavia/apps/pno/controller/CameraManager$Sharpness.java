package com.talsavia.apps.pno.controller;

public enum CameraManager$Sharpness {
		SHARPNESS_HIGH		(0),
		SHARPNESS_STANDARD	(1),
		SHARPNESS_LOW		(2); 
		
		private final int value;

		private CameraManager$Sharpness(int value) {
            this.value = value;
        }

		public int getValue() {
			return value;
		}
		
		/**
		 * Unknown codes fall back to SHARPNESS_HIGH, the value 0.
		 */
		public static CameraManager$Sharpness valueOf(Integer value) {
			for(CameraManager$Sharpness type : CameraManager$Sharpness.values()) {
				if(type.getValue() == value) {
					return type;
				}
			}
			return SHARPNESS_HIGH;
		}
	}

package com.talsavia.apps.pno.controller;

public enum CameraManager$Metering {
		METERING_CENTER		(0),
		METERING_MULTI		(1),
		METERING_SPOT		(2),
		METERING_AIAE		(3);
		
		private final int value;

		private CameraManager$Metering(int value) {
            this.value = value;
        }

		public int getValue() {
			return value;
		}
		
		/**
		 * Maps a wire code back to a mode. Any code not listed, including null after unboxing
		 * fails, falls back to METERING_AIAE rather than throwing.
		 */
		public static CameraManager$Metering valueOf(Integer value) {
			for(CameraManager$Metering type : CameraManager$Metering.values()) {
				if(type.getValue() == value) {
					return type;
				}
			}
			return METERING_AIAE;
		}
	}

package com.talsavia.apps.pno.controller;

public enum CameraManager$Switcher {
		START		(1),
		STOP		(0); 
		
		private final int value;

		private CameraManager$Switcher(int value) {
            this.value = value;
        }

		public int getValue() {
			return value;
		}
		
		/**
		 * Any value other than 1 yields STOP, so 2 or -1 read as stopped.
		 */
		public static CameraManager$Switcher valueOf(Integer value) {
			for(CameraManager$Switcher type : CameraManager$Switcher.values()) {
				if(type.getValue() == value) {
					return type;
				}
			}
			return STOP;
		}
	}

package com.talsavia.apps.pno.controller;

public enum CameraManager$SystemLanguage {
		LANG_EN		(0),
		LANG_FR		(1),
		LANG_ES		(2),
		LANG_PO		(3),
		LANG_DE		(4),
		LANG_IT		(5),
		LANG_SC		(6),
		LANG_TC		(7),
		LANG_RU		(8),
		LANG_JP		(9),
		LANG_ID_MAX	(10);
		
		private final int value;

		private CameraManager$SystemLanguage(int value) {
            this.value = value;
        }

		public int getValue() {
			return value;
		}
		
		/**
		 * Unknown codes fall back to LANG_EN; LANG_ID_MAX is returned only for 10.
		 */
		public static CameraManager$SystemLanguage valueOf(Integer value) {
			for(CameraManager$SystemLanguage type : CameraManager$SystemLanguage.values()) {
				if(type.getValue() == value) {
					return type;
				}
			}
			return LANG_EN;
		}
	}

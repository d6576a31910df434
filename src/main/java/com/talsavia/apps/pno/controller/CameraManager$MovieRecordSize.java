package com.talsavia.apps.pno.controller;

public enum CameraManager$MovieRecordSize {
		MOVIE_RECORD_SIZE_1080P		(0),
		MOVIE_RECORD_SIZE_720P		(1),
		MOVIE_RECORD_SIZE_WVGA		(2),
		MOVIE_RECORD_SIZE_VGA		(3),
		MOVIE_RECORD_SIZE_1440P		(4);
		
		private final int value;

		private CameraManager$MovieRecordSize(int value) {
            this.value = value;
        }

		public int getValue() {
			return value;
		}
		
		/**
		 * Unknown codes fall back to 720P, not to the first constant 1080P.
		 */
		public static CameraManager$MovieRecordSize valueOf(Integer value) {
			for(CameraManager$MovieRecordSize type : CameraManager$MovieRecordSize.values()) {
				if(type.getValue() == value) {
					return type;
				}
			}
			return MOVIE_RECORD_SIZE_720P;
		}
	}

package com.talsavia.apps.pno.controller;

public enum CameraManager$MovieLiveSize {
		MOVIE_LIVE_SIZE_720P		(0),
		MOVIE_LIVE_SIZE_WVGA		(1),
		MOVIE_LIVE_SIZE_VGA			(2),
		MOVIE_LIVE_SIZE_360P		(3),
		MOVIE_LIVE_SIZE_QVGA		(4);
		
		private final int value;

		private CameraManager$MovieLiveSize(int value) {
            this.value = value;
        }

		/**
		 * Command index for this live size; 720P gives 4001, WVGA 4002, VGA 4003, 360P 4004, QVGA
		 * 4005. Must stay in step with valueOfIndex.
		 */
		public int getIndex() {
			switch(this) {
			default:
			case MOVIE_LIVE_SIZE_360P:
				return 4004;
			case MOVIE_LIVE_SIZE_720P:
				return 4001;
			case MOVIE_LIVE_SIZE_WVGA:
				return 4002;
			case MOVIE_LIVE_SIZE_VGA:
				return 4003;
			case MOVIE_LIVE_SIZE_QVGA:
				return 4005;
			}
		}

		/**
		 * Inverse of getIndex; an unknown index falls through default to 360P.
		 */
		public static CameraManager$MovieLiveSize valueOfIndex(int index) {
			switch(index) {
			default:
			case 4004: return MOVIE_LIVE_SIZE_360P;
			case 4001: return MOVIE_LIVE_SIZE_720P;
			case 4002: return MOVIE_LIVE_SIZE_WVGA;
			case 4003: return MOVIE_LIVE_SIZE_VGA;
			case 4005: return MOVIE_LIVE_SIZE_QVGA;
			}
		}
		
		public int getValue() {
			return value;
		}
		
		/**
		 * Unknown codes fall back to 360P, the same default as valueOfIndex.
		 */
		public static CameraManager$MovieLiveSize valueOf(Integer value) {
			for(CameraManager$MovieLiveSize type : CameraManager$MovieLiveSize.values()) {
				if(type.getValue() == value) {
					return type;
				}
			}
			return MOVIE_LIVE_SIZE_360P;
		}
	}

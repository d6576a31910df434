package com.talsavia.apps.pno.controller;

public enum CameraManager$NetworkCachingSize {
		NC_0		(0),
		NC_50		(50),
		NC_100		(100),
		NC_150		(150),
		NC_200		(200),
		NC_300		(300),
		NC_350		(350),
		NC_400		(400),
		NC_500		(500),
		NC_600		(600),
		NC_700		(700),
		NC_800		(800),
		NC_900		(900),
		NC_1000		(1000),
		NC_1100		(1100),
		NC_1200		(1200),
		NC_1300		(1300),
		NC_1400		(1400),
		NC_1500		(1500),
		NC_2000		(2000),
		NC_3000		(3000),
		NC_10000	(10000),
		NC_30000	(30000),
		NC_40000	(40000),
		NC_50000	(50000),
		NC_60000	(60000);
		
		private final int value;

		private CameraManager$NetworkCachingSize(int value) {
            this.value = value;
        }

		/**
		 * Index is 3500000 plus the value, so NC_350 gives 3500350. NC_10000 and above have no
		 * case and reach default, so they report NC_1500's index 3501500.
		 */
		public int getIndex() {
			switch(this) {
			case NC_0: return 3500000;
			case NC_50: return 3500050;
			case NC_100: return 3500100;
			case NC_150: return 3500150;
			case NC_200: return 3500200;
			case NC_300: return 3500300;
			case NC_350: return 3500350;
			case NC_400: return 3500400;
			case NC_500: return 3500500;
			case NC_600: return 3500600;
			case NC_700: return 3500700;
			case NC_800: return 3500800;
			case NC_900: return 3500900;
			case NC_1000: return 3501000;
			case NC_1100: return 3501100;
			case NC_1200: return 3501200;
			case NC_1300: return 3501300;
			case NC_1400: return 3501400;
			default:
			case NC_1500: return 3501500;
			case NC_2000: return 3502000;
			case NC_3000: return 3503000;
			}
		}

		/**
		 * Inverse of getIndex for NC_0 to NC_3000 only; any other index, including those of
		 * NC_10000 and above, returns NC_1500. Round trips for the large sizes therefore come back
		 * as NC_1500.
		 */
		public static CameraManager$NetworkCachingSize valueOfIndex(int index) {
			switch(index) {
			case 3500000: return NC_0;
			case 3500050: return NC_50;
			case 3500100: return NC_100;
			case 3500150: return NC_150;
			case 3500200: return NC_200;
			case 3500300: return NC_300;
			case 3500350: return NC_350;
			case 3500400: return NC_400;
			case 3500500: return NC_500;
			case 3500600: return NC_600;
			case 3500700: return NC_700;
			case 3500800: return NC_800;
			case 3500900: return NC_900;
			case 3501000: return NC_1000;
			case 3501100: return NC_1100;
			case 3501200: return NC_1200;
			case 3501300: return NC_1300;
			case 3501400: return NC_1400;
			default:
			case 3501500: return NC_1500;
			case 3502000: return NC_2000;
			case 3503000: return NC_3000;
			}
		}
		
		public int getValue() {
			return value;
		}
		
		/**
		 * Matches on the plain value, so it does reach the large sizes; unknown values fall back
		 * to NC_1500.
		 */
		public static CameraManager$NetworkCachingSize valueOf(Integer value) {
			for(CameraManager$NetworkCachingSize type : CameraManager$NetworkCachingSize.values()) {
				if(type.getValue() == value) {
					return type;
				}
			}
			return NC_1500;
		}
	}

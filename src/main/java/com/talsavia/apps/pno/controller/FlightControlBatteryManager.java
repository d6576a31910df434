/*
 * Converts a voltage in volts to a battery percentage by rounding it to millivolts and returning
 * the level of the first table row at or above it.
 */
package com.talsavia.apps.pno.controller;

public class FlightControlBatteryManager {

	private static int[][] voltageLevels = new int[][] {
			new int[] { 3650, 5 },
			new int[] { 3700, 10 },
			new int[] { 3750, 20 },
			new int[] { 3800, 30 },
			new int[] { 3840, 40 },
			new int[] { 3880, 50 },
			new int[] { 3920, 60 },
			new int[] { 3950, 70 },
			new int[] { 3980, 80 },
			new int[] { 4020, 90 },
			new int[] { 4500, 100 },
			};
	public static int getBatteryLevel(float voltage) {
		int level = 0;
		int millivolt = (int)(voltage * 1000 + 0.5f);
		for(int i = 0; i < voltageLevels.length; i++) {
			// Thresholds ascend, so 3.76 V becomes 3760 mV and first matches 3800, giving 30;
			// above 4500 mV nothing matches and 0 is returned.
			if(voltageLevels[i][0] >= millivolt) {
				level = voltageLevels[i][1];
				break;
			}
		}
		return level;
	}
	
}

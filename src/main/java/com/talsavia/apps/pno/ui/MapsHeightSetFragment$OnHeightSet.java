package com.talsavia.apps.pno.ui;

public interface MapsHeightSetFragment$OnHeightSet {
	/**
	 * Receives the chosen height; a float although the row values are ints.
	 */
	void height(float height);

	void edit();
}

/*
 * Holds a fixed model version code, logged once when the class loads.
 */
package com.talsavia.apps.hc;

import android.util.Log;

public class Version
{

	public final static int VERION_CODE = 100001;

	static
	{
		Log.i("com.calnolix.rapoosdk.utils", "model version code " + VERION_CODE);
	}
}

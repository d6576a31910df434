/*
 * Task body; BackgroundEventQueneTask passes the Bundle it returns, possibly null, to the result
 * listener.
 */
package com.talsavia.apps.hc.module;

import android.os.Bundle;

public interface BackgroundRunnable {
	public Bundle doBackground();
}

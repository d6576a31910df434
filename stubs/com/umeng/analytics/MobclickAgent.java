// Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent. Usage statistics would go
// to Umeng's servers, which are not reachable here, so nothing is recorded or sent.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
	private MobclickAgent() {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}

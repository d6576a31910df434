/*
 * Background job for the about screen that starts an APK upgrade through ApkUpgrade.clickRun. It
 * passes the fragment's activity, the MyActivity class and the external cache root directory from
 * SettingsManager.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.SettingsAboutFragment;
import com.talsavia.apps.pno.updateapk.ApkUpgrade;

public class ApkUpgradeTask implements BackgroundRunnable {

	final SettingsAboutFragment fragment;
	final View view;

	public ApkUpgradeTask(SettingsAboutFragment fragment, final View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public Bundle doBackground() {
		// 获取手机存储卡的根目录
		ApkUpgrade.clickRun(fragment.getActivity(), MyActivity.class, SettingsManager.getInstance().getExternalClearCacheDirRoot(view.getContext()), null);
		// No result Bundle is returned, so a listener paired with this job gets nothing from it.
		return null;
	}
}

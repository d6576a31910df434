/*
 * Shows the about screen: it inflates the layout, wires the back, call and guide buttons to
 * listeners, fills in the installed version name, and queues an upgrade check on a
 * BackgroundModule it owns. The module is created in onCreateView when the field is null. In
 * onDestroyView it is handed to a background destroy task and the field is cleared, so the next
 * view creation builds a fresh one.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavia.apps.hc.module.BackgroundData;
import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.hc.util.UtilsPackages;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.controller.UisManager;

import unnamed.AboutBackClickListener;
import unnamed.CallPhoneClickListener;
import unnamed.OpenWebviewClickListener;
import unnamed.ApkUpgradeTask;
import unnamed.AboutModuleDestroyTask;

public class SettingsAboutFragment extends Fragment {
	public static final String tag = SettingsAboutFragment.class.getName();
	BackgroundModule backgroundModule;
	UisManager.Theme theme;
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		
		theme = UisManager.getInstance().getTheme(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View v = inflater.inflate(R.layout.settings_about, container, false);

		// A module kept from an earlier view creation is reused; onDestroyView resets the field to
		// null, so normally each view gets a new module.
		if(backgroundModule == null)
			backgroundModule = new BackgroundModule(v.getContext());
		
		v.findViewById(R.id.btn_top_back).setOnClickListener(new AboutBackClickListener(this));
		v.findViewById(R.id.about_call_image).setOnClickListener(new CallPhoneClickListener(this, v));		
		v.findViewById(R.id.about_guide_book_image).setOnClickListener(new OpenWebviewClickListener(this));

		//version
		showAppVersion(v);
		
		//check upgrade
		if(backgroundModule != null) {
			// The upgrade task is given this fragment and the new view, wrapped in BackgroundData
			// with a null first argument, and queued on the module.
			BackgroundData bgd = new BackgroundData(null, new ApkUpgradeTask(SettingsAboutFragment.this, v));
			backgroundModule.doQueneTask(bgd);
		}
		
		return v;
	}
	
	private void showAppVersion(final View v) {
		if(v == null) return ;
			
		PackageInfo pi = UtilsPackages.getCurrentPackageInfo(v.getContext());
		// If the package info cannot be read, version stays null and is still passed as the format
		// argument for the version string.
		String version = null;
		if(pi != null) {
			version = pi.versionName;
		}		
		
		TextView textView;
		
		textView = (TextView) v.findViewById(R.id.app_version_v2_text);
		textView.setText(v.getContext().getString(R.string.settings_version, version));
	}	
	
	@Override
	public void onDestroyView() 
	{
		super.onDestroyView();
		
		if(backgroundModule != null) {
			// The reference is copied to a final local before the field is cleared, so the
			// background destroy task keeps the module after the fragment drops it.
			final BackgroundModule module = backgroundModule;
			
			SettingsManager.getInstance().runBackground(new AboutModuleDestroyTask(this, module));
			
			backgroundModule = null;
		}
	}
}

/*
 * Lists Wi-Fi scan results for connecting to a camera and runs the connect, rename and
 * password-change flows in a child-fragment dialog slot. Scan updates from UavManager are
 * registered under the class tag in onCreateView and unregistered in onDestroyView. Each list
 * refresh is posted to the view through CameraListRefresh. Clicking an item opens the
 * SSID/password page, toasts the connection state, or asks for a password before a confirm dialog.
 * gotoEdit, gotoDialog and gotoCameraSSIDPWDSet each clear earlier dialogs named
 * CameraMiddleBaseFragment.tag, replace the camera_fragment_dialog container and run the
 * transaction at once.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talsavia.apps.hc.views.RefreshListView;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UavManager.WifiScanResult.Item;
import com.talsavia.apps.pno.controller.UisManager;

import unnamed.ConnectCameraInitTask;
import unnamed.SsidEditResult;
import unnamed.PasswordEditResult;
import unnamed.ConnectCameraBackClickListener;
import unnamed.CameraListRefresh;
import unnamed.WifiListAdapter;
import unnamed.WifiItemClick;
import unnamed.WifiItemLongClick;
import unnamed.WifiPasswordEditResult;
import unnamed.WifiConnectClick;
import unnamed.CameraBackButtonClick;

public class SettingsConnectCameraFragment extends Fragment {
	public static final String tag = SettingsConnectCameraFragment.class.getName();
	public UisManager.Theme theme;
	/**
	 * Taken from the UavManager singleton when the fragment is constructed; changeSSID and
	 * changePWD read the selected item from it.
	 */
	public UavManager.WifiScanResult wifiScanResult = UavManager.getInstance().getWifiScanResult();
	/**
	 * cameraItem and tempItem are compared by reference in onWifiItemClicked, so clicks on these
	 * exact instances are ignored.
	 */
	public Item cameraItem = new Item();
	public Item tempItem = new Item();
	
	public SettingsConnectCameraFragment()
	{
	
	}

	/**
	 * These static wrappers let helper classes reach the private methods below.
	 */
	public static void refreshSetupList(SettingsConnectCameraFragment fragment, View v) {
		fragment.postSetupTask(v);
	}

	public static void handleItemClick(SettingsConnectCameraFragment fragment, Item item,
			FragmentActivity act, View v) {
		fragment.onWifiItemClicked(item, act, v);
	}

	public static void openPasswordDialog(SettingsConnectCameraFragment fragment, String password,
			FragmentActivity act, Item item) {
		fragment.showPasswordDialog(password, act, item);
	}

	/**
	 * Returns what popBack reports only when a fragment sits in the dialog container; with no
	 * dialog it returns false so normal back handling runs.
	 */
	public boolean handleBack() {
		FragmentManager fm = this.getChildFragmentManager();

		Fragment dialog = fm.findFragmentById(R.id.camera_fragment_dialog);
		if (dialog != null) {
			return NavigateFragments.popBack(fm);
		}

		return false;
	}
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		
		theme = UisManager.getInstance().getTheme(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View v = null;
		// theme comes from onAttach, which runs before this, and selects between the two layouts.
		if(UisManager.Theme.Light == theme) {
			v = inflater.inflate(R.layout.settings_camera_connect2, container, false);
		}
		else{
			v = inflater.inflate(R.layout.settings_camera_connect, container, false);
		}
		
		//监听设置，在onDestroyView时注销
		UavManager.getInstance().registerWifScanUpdate(tag, new ConnectCameraInitTask(SettingsConnectCameraFragment.this, v));
		
		v.findViewById(R.id.btn_top_back).setOnClickListener(new ConnectCameraBackClickListener(this));
		
		// The list and its adapter are set up before postSetupTask queues the first refresh.
		setupListView(v);
		updateHeader(v);
		
		//刷新界面
		postSetupTask(v);
		
		return v;
	}

	private void showHeaderText(final View v) {
		if (v == null)
			return;

		TextView textView = (TextView) v
				.findViewById(R.id.generic_middle_header_text_label);
		textView.setText(R.string.camera_search_label);
	}

	private void postSetupTask(View v) {
		// Posting defers the refresh to run later on the UI thread instead of inside this call; a
		// null view queues nothing.
		if(v != null)
			v.post(new CameraListRefresh(this, v));
	}

	/**
	 * setup listview
	 * @param v
	 */
	private void setupListView(final View v) {
		if (v == null)
			return;

		FragmentActivity act = getActivity();
		// The list is left unbuilt when the fragment has no activity, since the item click
		// listener needs it.
		if (act == null)
			return;

		RefreshListView refreshListView = (RefreshListView) v
				.findViewById(R.id.generic_listview);
		ListView listView = refreshListView.getRefreshView();

		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);
		listView.setSelector(R.drawable.transparent);
		
		WifiListAdapter adapter = new WifiListAdapter(SettingsConnectCameraFragment.this);	
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new WifiItemClick(SettingsConnectCameraFragment.this, act, v));
		listView.setOnItemLongClickListener(new WifiItemLongClick(SettingsConnectCameraFragment.this));
	}	
	
	private void onWifiItemClicked(final Item item, final FragmentActivity act, final View v) {
		// Reference comparison: e.g. a scanned item with the same SSID as cameraItem is still
		// handled, because only the identical object is skipped.
		if(cameraItem == item || tempItem == item) {
			//点中内部摄像头或临时摄像头跳过
			return ;
		}
		
		// For an already connected item, a successful ping opens the SSID/password page; otherwise
		// a toast reports whether the camera counts as connected or not.
		if(item.connected) {
			//已经连接后的处理
			if(UavManager.getInstance().isCameraPingConnected())
				gotoCameraSSIDPWDSet();
			else
			{
				MyActivity.toastShow(Toast.makeText(act, UavManager.getInstance().isCameraConnected()?R.string.ssid_connect_label:R.string.ssid_disconnect_label, Toast.LENGTH_SHORT));

			}
		}
		else{
			//未连接，输入密码
			final Resources res = v.getResources();

			// The dialog title formats the clicked item's SSID into the camera items title string.
			final String dialogTitle = res.getString(R.string.camera_items_title, item.SSID);

			//dialog header
			String header = act.getString(2131427425);

			//edit hint
			String hint = act.getString(2131427432);
			
			// OPEN encryption skips password entry and goes straight to the confirm dialog with an
			// empty password; every other Encrypt value, including null, goes through the edit
			// page.
			if("OPEN".equals(item.Encrypt)) {
				//open network, empty password
				showPasswordDialog("", act, item);
			}
			else{
				// All three input fields use the text-password input type, and the second hint and
				// header are null.
				gotoEdit(new WifiPasswordEditResult(this, act, item), dialogTitle, hint, header, null, null, 
						InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 
						InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 
						InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
		}
		return ;
	}
	
	private void showPasswordDialog(final String password, final FragmentActivity act, final Item item) {
		final String sub = act.getString(R.string.camera_items_enter_subtitle);
		
		// The confirm click carries the item and password; the cancel action is wired inside
		// gotoDialog.
		gotoDialog(sub, new WifiConnectClick(this, item, password, act));
	}
	
	private void removeChildDialog(final String parentTag) {
		FragmentManager fm = getChildFragmentManager();
		// Delegates to NavigateFragments with the child manager and the back-stack name that the
		// goto methods push under.
		NavigateFragments.removeAllChildWithName(fm, parentTag);
	}

	public void gotoEdit(MapsMiddleBaseEditFragment.OnEditResult er, final String title, final String hint, final String header, 
			final String hint2, final String header2, final int input1, final int input2, final int input3) {
		
		// Earlier dialogs are cleared first so the new edit page does not pile on top of them.
		removeChildDialog(CameraMiddleBaseFragment.tag);

		MapsMiddleBaseEditFragment mmbef = new MapsMiddleBaseEditFragment();
		mmbef.setOnEditResult(er);
		mmbef.setTitle(title);
		mmbef.setHeader(header);
		mmbef.setHint(hint);
		mmbef.setHeader2(header2);
		mmbef.setHint2(hint2);
		mmbef.setInput(input1);
		mmbef.setInput2(input2);
		mmbef.setInput3(input3);

		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction fTransaction = fm.beginTransaction();
		// Pushed under CameraMiddleBaseFragment.tag, the name removeChildDialog clears;
		// commitAllowingStateLoss lets the commit go ahead even after state has been saved.
		fTransaction.setCustomAnimations(R.anim.fragment_enter,
				R.anim.fragment_exit, R.anim.fragment_enter, R.anim.fragment_exit)
				.addToBackStack(CameraMiddleBaseFragment.tag)
				.replace(R.id.camera_fragment_dialog, mmbef,
						MapsMiddleBaseEditFragment.tag).commitAllowingStateLoss();
		// Runs the transaction immediately so the fragment is in place when this method returns.
		fm.executePendingTransactions();
	}
	
	public void gotoCameraSSIDPWDSet() {		
		removeChildDialog(CameraMiddleBaseFragment.tag);

		MiddleChangeCameraSSIDPSWFragment middleChangeCameraSSIDPSWFragment = new MiddleChangeCameraSSIDPSWFragment();
		// Gives the page a reference back to this fragment.
		middleChangeCameraSSIDPSWFragment.setSettingsConnectCameraFragment(this);

		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction fTransaction = fm.beginTransaction();
		fTransaction.setCustomAnimations(R.anim.fragment_enter,
				R.anim.fragment_exit, R.anim.fragment_enter,
				R.anim.fragment_exit).addToBackStack(CameraMiddleBaseFragment.tag)
				.replace(R.id.camera_fragment_dialog, middleChangeCameraSSIDPSWFragment,
						MiddleChangeCameraSSIDPSWFragment.tag).commitAllowingStateLoss();
		fm.executePendingTransactions();	
	}	

	private void updateHeader(final View v) {
		if(v == null)
			return ;
		
		showHeaderText(v);
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		
	}

	@Override
	public void onDestroyView() 
	{
		// Scan updates are unregistered below under the same tag used in onCreateView, so the
		// callback built with the old view stops.
		super.onDestroyView();
		
		//取消回调
		UavManager.getInstance().unregisterWifScanUpdate(tag);
	}

	public void gotoDialog(String sub, final View.OnClickListener onConfirm) {

		removeChildDialog(CameraMiddleBaseFragment.tag);

		CameraBaseDialogFragment f = new CameraBaseDialogFragment();
		f.setSubTitle(sub);

		// Cancel is always wired to CameraBackButtonClick; only the confirm action varies by
		// caller.
		f.setCancelClick(new CameraBackButtonClick(this));
		
		f.setConfirmClick(onConfirm);

		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction fTransaction = fm.beginTransaction();
		fTransaction.setCustomAnimations(R.anim.fragment_enter,
				R.anim.fragment_exit, R.anim.fragment_enter, R.anim.fragment_exit)
				.addToBackStack(CameraMiddleBaseFragment.tag)
				.replace(R.id.camera_fragment_dialog, f, CameraBaseDialogFragment.tag)
				.commitAllowingStateLoss();
		fm.executePendingTransactions();
	}
	
	public void changeSSID() {
		
		FragmentActivity act = getActivity();
		if(act == null)
			return ;
		
		// Triggers the activity's back handling before opening the edit page; if no item is
		// selected, that back press has still happened and nothing further opens.
		act.onBackPressed();
		
		final Item item = wifiScanResult.getSelected();
		if(item == null)
			return ;
		
		final String dialogTitle = act.getString(R.string.camera_items_ssid_edit_hint, item.SSID);

		//dialog header
		String header = act.getString(R.string.camera_items_title_subtitle);

		//edit hint
		String hint = act.getString(R.string.apn_reset_hint);
		
		// Plain text input for all three fields, unlike the password flows.
		gotoEdit(new SsidEditResult(this, act), dialogTitle, hint, header, null, null, 
				InputType.TYPE_CLASS_TEXT, 
				InputType.TYPE_CLASS_TEXT, 
				InputType.TYPE_CLASS_TEXT);	
	}
	
	public void changePWD() {
		
		FragmentActivity act = getActivity();
		if(act == null)
			return ;
		
		act.onBackPressed();
		
		final Item item = wifiScanResult.getSelected();
		if(item == null)
			return ;
		
		final String dialogTitle = act.getString(R.string.camera_items_title, item.SSID);

		String header = act.getString(R.string.camera_items_title_subtitle);

		String hint = act.getString(R.string.apn_reset_hint);
		
		//edit hint
		String pwdHint = act.getString(2131427432);
		
		String hint2 = act.getString(R.string.camera_items_pwd_edit_hint);
		
		// Passes pwdHint as the first hint and hint2 as the second, with both headers null.
		gotoEdit(new PasswordEditResult(this, act), dialogTitle, 
				pwdHint, null, hint2, null, 
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);	
	}
}

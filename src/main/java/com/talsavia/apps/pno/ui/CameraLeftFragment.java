/*
 * The camera settings side menu. It keeps a list of LeftMenuItem rows, built from the menu_camera
 * names, current camera status values and, in self-photo modes, three fly-parameter rows, and
 * shows them through a LeftItemAdapter on a RefreshListView. Updates come from CameraManager
 * status callbacks and from a CameraLeftHandler registered with UavManager under tag in
 * onCreateView and unregistered in onDestroyView. Every refresh path ends in rebuildItems, which
 * rebuilds the whole list and notifies the adapter. The static ...For methods let those helpers
 * reach the private refresh methods.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.talsavia.apps.hc.views.RefreshListView;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.CurrentStatus;
import com.talsavia.apps.pno.controller.CameraManager.MovieRecordSize;
import com.talsavia.apps.pno.controller.CameraManager.PhotoSize;
import com.talsavia.apps.pno.controller.CameraManager.SelfPhotoMode;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.controller.SettingsManager.Item;
import com.talsavia.apps.pno.controller.SettingsManager.Item.IndexSwitcherSubItem;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UavManager.FlyParams;

import java.util.ArrayList;

import unnamed.CameraLeftHandler;
import unnamed.ConsumeTouchListener;
import unnamed.LeftItemAdapter;
import unnamed.LeftListItemClickListener;
import unnamed.LeftMenuClickListener;
import unnamed.LeftMenuItem;
import unnamed.LeftStatusUpdater;
import unnamed.SelfFollowMeDistanceClickListener;
import unnamed.SelfRotationRadiusClickListener;
import unnamed.SelfRotationSpeedClickListener;
import unnamed.StatusResultCallback;

public class CameraLeftFragment extends Fragment {
	public static final String tag = CameraLeftFragment.class.getName();
	/**
	 * Loaded in onAttach. Each name's position decides which status value and sub-item its row
	 * gets.
	 */
	String[] itemNames;
	public TypedArray icons;
	
	public int photoType;
	public int delayValue;
	public int meteringValue;
	public boolean selfPhoto;
	/**
	 * Reset by every refreshFlyParams call and set when any of the three cached fly values
	 * changed.
	 */
	boolean changed;
	int photoMode;
	int photoSize;
	int recordSize;
	/**
	 * Captured once at construction. A row that carries a sub-item appears only when this settings
	 * item has that sub-item switched on.
	 */
	Item settingItem = SettingsManager.getInstance().getItem();
	
	/**
	 * Cleared and refilled by rebuildItems. It is public so the adapter and listeners read the
	 * same list.
	 */
	public ArrayList<LeftMenuItem> items = new ArrayList<LeftMenuItem>();
	
	// FlyParams
	public double rotationRadius = 0;
	/**
	 * Cached copies compared against UavManager's values. Because they start at 0, any nonzero
	 * value triggers a rebuild on the first refresh.
	 */
	public double rotationSpeed = 0;
	public double followMeDistance = 0;
	
	/**
	 * refreshStatus reads the photo-size and record-size entries from this object.
	 */
	public CurrentStatus currentStatus = new CurrentStatus();

	public CameraLeftFragment() {

	}

	// Entry points for the helper classes outside this package
	public static void rebuildItemsFor(CameraLeftFragment fragment, View root) {
		fragment.rebuildItems(root);
	}

	public static void refreshAllFor(CameraLeftFragment fragment, View root) {
		fragment.refreshAll(root);
	}

	public static void refreshFlyParamsFor(CameraLeftFragment fragment, View root) {
		fragment.refreshFlyParams(root);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		itemNames = activity.getResources().getStringArray(R.array.menu_camera);
		icons = activity.getResources().obtainTypedArray(R.array.menu_camera_icon);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Decided before the view exists, so the first rebuild already knows whether to add the
		// self-photo rows.
		updateSelfPhotoMode(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_camera_main_dialog_content, container, false);
		
		// The handler receives this view. The matching unregister happens in onDestroyView.
		UavManager.getInstance().registerFlyParamsUpdate(tag, new CameraLeftHandler(this, view));
		
		view.setOnTouchListener(new ConsumeTouchListener(this));
		
		setupList(view);

		return view;
	}

	private void setupList(View root) {
		if (root != null) {
			FragmentActivity activity = getActivity();
			if (activity != null) {
				RefreshListView rlv = (RefreshListView) root
						.findViewById(R.id.camera_main_dialog_list);
				// RefreshListView wraps the actual ListView that holds the adapter.
				ListView lv = rlv.getRefreshView();
				lv.setDivider(root.getResources().getDrawable(
						R.drawable.camera_menu_item_divider));
				lv.setDividerHeight(root.getResources().getDimensionPixelSize(
						R.dimen.camera_menu_item_divider_height));
				lv.setVerticalScrollBarEnabled(false);

				String units = SettingsManager.getInstance()
						.getMetersUnitString(activity);
				String speedUnits = SettingsManager.getInstance()
						.getSpeedMetersUnitString(activity);
				// Unit strings are read once here, so a later unit change shows up only after the
				// list is set up again.
				lv.setAdapter(new LeftItemAdapter(this, activity,
						units, speedUnits));
				lv.setOnItemClickListener(new LeftListItemClickListener(this));

				// Must follow setAdapter, because rebuildItems casts the list's adapter to
				// BaseAdapter and notifies it.
				updateCurrent(root);
				refreshFlyParams(root);
			}
		}
	}
	
	public void updateCurrent(View root) {
		if (root != null) {
			// refreshAll then runs with the values currentStatus holds at this moment.
			CameraManager.getInstance().getCurrentStatus(new StatusResultCallback(this, root));
			refreshAll(root);
		}
	}

	private void refreshAll(View root) {
		refreshStatus(root);
		refreshFlyParams(root);
	}
	
	private void refreshFlyParams(View root) {
		// The rebuild happens only when a value differs by exact double comparison. For example, a
		// radius change from 0 to 5 rebuilds once, and an identical second update rebuilds
		// nothing.
		changed = false;
		FlyParams flyParams = UavManager.getInstance().getFlyParams();
		double value = flyParams.getRotationRadius();
		if (value != rotationRadius) {
			rotationRadius = value;
			changed = true;
		}
		value = flyParams.getRotationSpeed();
		if (value != rotationSpeed) {
			rotationSpeed = value;
			changed = true;
		}
		value = flyParams.getFollowMeDistance();
		if (value != followMeDistance) {
			followMeDistance = value;
			changed = true;
		}
		if (changed) {
			rebuildItems(root);
		}
	}

	/**
	 * Unlike refreshFlyParams, this rebuilds every time the activity is present, then asks
	 * CameraManager for status again through LeftStatusUpdater.
	 */
	private void refreshStatus(View root) {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			photoMode = CameraManager.getInstance().getPhotoMode(activity).getValue();
			
			photoSize = PhotoSize.
					valueOf(currentStatus.getStatus(1002)).
					getValue();
			
			recordSize = MovieRecordSize.valueOf(currentStatus.getStatus(2002)).getValue();

			updateSelfPhotoMode(activity);
			
			this.rebuildItems(root);
			
			CameraManager cm = CameraManager.getInstance();
			cm.getCurrentStatus(new LeftStatusUpdater(this, cm, root));
		}
	}

	/**
	 * Synchronized on the fragment, so rebuilds entered from status callbacks and the fly-params
	 * handler do not interleave on items.
	 */
	private synchronized void rebuildItems(View root) {
		items.clear();
		Fragment fragment = getParentFragment();
		CameraFragment cameraFragment = null;
		if (fragment instanceof CameraFragment) {
			cameraFragment = (CameraFragment) fragment;
		}
		// Without a CameraFragment parent, items stays empty and the adapter is not notified.
		if (cameraFragment != null) {
			// Self-photo rows come first, in this order: follow-me distance, rotation speed,
			// rotation radius.
			if (selfPhoto) {
				LeftMenuItem accItem = new LeftMenuItem(this);
				accItem.clickListener = new SelfFollowMeDistanceClickListener(this, cameraFragment);
				items.add(accItem);
				LeftMenuItem decItem = new LeftMenuItem(this);
				decItem.clickListener = new SelfRotationSpeedClickListener(this, cameraFragment);
				items.add(decItem);
				LeftMenuItem chopItem = new LeftMenuItem(this);
				chopItem.clickListener = new SelfRotationRadiusClickListener(this, cameraFragment);
				items.add(chopItem);
			}
			
			for (int i = 0; i < itemNames.length; i++) {
				LeftMenuItem item = new LeftMenuItem(this);
				item.text = itemNames[i];
				// imageResId receives the array index, not a resource id.
				item.imageResId = i;
				// Rows 0 to 2, 4 and 5 take an image level from the cached fields, and row 3 uses
				// delayValue. Rows 3 and 11, and any index above 12, get no sub-item and are
				// always listed. For example, with 13 names and every sub-item switched off, only
				// rows 3 and 11 remain.
				if (i == 0) {
					item.imageLevel = photoMode;
					item.subItem = IndexSwitcherSubItem.ITEM_PHOTO_MODE;
				} else if (i == 1) {
					item.imageLevel = photoType;
					item.subItem = IndexSwitcherSubItem.ITEM_PHOTO_TYPE;
				} else if (i == 2) {
					item.imageLevel = photoSize;
					item.subItem = IndexSwitcherSubItem.ITEM_PHOTO_SIZE;
				} else if (i == 3) {
					item.imageLevel = delayValue;
				} else if (i == 4) {
					item.imageLevel = recordSize;
					item.subItem = IndexSwitcherSubItem.ITEM_RECORD_LIVE_SIZE;
				} else if (i == 5) {
					item.imageLevel = meteringValue;
					item.subItem = IndexSwitcherSubItem.ITEM_TEST_LIGHT;
				} else if (i == 6) {
					item.subItem = IndexSwitcherSubItem.ITEM_ISO;
				} else if (i == 7) {
					item.subItem = IndexSwitcherSubItem.ITEM_EXPOSURE;
				} else if (i == 8) {
					item.subItem = IndexSwitcherSubItem.ITEM_WHITE_BALANCE;
				} else if (i == 9) {
					item.subItem = IndexSwitcherSubItem.ITEM_SHARPNESS;
				} else if (i == 10) {
					item.subItem = IndexSwitcherSubItem.ITEM_ANTI_SHAKE;
				} else if (i == 12) {
					item.subItem = IndexSwitcherSubItem.ITEM_FORMAT_SDCARD;
				}
				
				item.clickListener = new LeftMenuClickListener(
						this, i, cameraFragment, item);
				
				if (item.subItem == null) {
					items.add(item);
				} else if (SettingsManager.getInstance().isSettingContentSubItemOn(
						settingItem, item.subItem)) {
					items.add(item);
				}
			}
			
			// A null root still rebuilds items but skips notifying the adapter.
			if (root != null) {
				RefreshListView rlv = (RefreshListView) root.findViewById(R.id.camera_main_dialog_list);
				((BaseAdapter) rlv.getRefreshView().getAdapter()).notifyDataSetChanged();
			}
		}
	}

	private void updateSelfPhotoMode(FragmentActivity activity) {
		if (activity != null) {
			// Any mode other than SELF_PHOTO_MODE_NORMAL adds the three fly-parameter rows.
			selfPhoto = CameraManager.getInstance().getSelfPhotoMode(activity) != SelfPhotoMode.SELF_PHOTO_MODE_NORMAL;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		UavManager.getInstance().unRegisterFlyParamsUpdate(tag);
	}
}

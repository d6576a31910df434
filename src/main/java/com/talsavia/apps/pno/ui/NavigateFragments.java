/*
 * Moves the app between screens by swapping fragments into the activity's fragment_container,
 * recording each swap on the back stack under the fragment's tag, so a later pop by that tag
 * removes it and everything above it. Most goto methods build a fragment, give it its data and
 * call replaceFragment or replaceFragmentWithBackStack, which run the commit before returning so
 * the new fragment is in place. Camera and maps first pop older camera or maps entries, and main
 * and login clear the whole stack first. A few methods start other activities instead of showing
 * fragments.
 */
package com.talsavia.apps.pno.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.hc.util.UtilsFile;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.SelfPhotoMode;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;

import unnamed.BackPressRunnable2;
import unnamed.TouchBackListener;
import unnamed.ToastShowThirdRunnable;

public class NavigateFragments {
	/**
	 * Does nothing when the fragment is null or no longer attached, since getActivity then returns
	 * null; otherwise hands a BackPressRunnable2 built from the activity to runOnUiThread, which
	 * runs it at once on the UI thread and posts it from any other thread.
	 */
	public static final void onBackFragment(Fragment fragment) {
		
		if (fragment != null) {
			
			FragmentActivity activity = fragment.getActivity();
			if (activity != null) {
				
				activity.runOnUiThread(new BackPressRunnable2(activity));
				
			}
			
		}
		
	}
	
	/**
	 * Pops the named entry and every entry above it (POP_BACK_STACK_INCLUSIVE) before returning;
	 * if no entry has that name, nothing is popped. Exceptions, such as a pop after the activity
	 * saved its state, are swallowed and printed only when UtilsDebug.debugExp is set.
	 */
	public static void removeAllChildWithName(FragmentManager fragmentManager, String name) {
		
		if (fragmentManager != null) {
			
			try {
				
				fragmentManager.popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);

			} catch (Exception e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}
			}
			
		}

	}
	
	/**
	 * Returns true only when an entry was actually popped; an empty stack gives false, and so does
	 * any exception, including the NullPointerException a null manager causes, because it lands in
	 * the same catch.
	 */
	public static boolean popBack(FragmentManager fragmentManager) {
		boolean res = false;
		
		try {
			
			res = fragmentManager.popBackStackImmediate();

		} catch (Exception e) {
			if (UtilsDebug.debugExp) {
				e.printStackTrace();
			}
		}
		
		return res;
	}
	
	/**
	 * A null view is ignored, but the activity is passed to TouchBackListener without a check.
	 */
	public static void registerRoot(View view, FragmentActivity activity) {
		
		if (view != null) {
			
			view.setOnTouchListener(new TouchBackListener(activity));
			
		}
		
	}
	
	/**
	 * A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the stack. gotoMain and
	 * gotoAccountLogin rely on this before installing their root fragment.
	 */
	public static void removeAllFragments(FragmentManager fragmentManager) {
		
		if (fragmentManager != null) {
			
			try {
				
				fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

			} catch (Exception e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}
			}
			
		}

	}
	
	/**
	 * Works inside the parent's child fragment manager, not the activity's, so the new item is
	 * stacked within the parent screen in fragment_nextitem_container. Nothing happens if the
	 * parent is null or detached.
	 */
	public static void gotoSettingsNextItem(Fragment parent, 
			SettingsManager.Item settingItem,
			SettingsManager.Item multiSelectedItem,
			SettingsManager.Item indexSwitcherItem) {
		
		if (parent != null) {
			
			FragmentActivity activity = parent.getActivity();
			if (activity != null) {
				
				FragmentManager fragmentManager = parent.getChildFragmentManager();
				// Any earlier entry under this tag is popped first, so repeated calls do not pile
				// up entries.
				removeAllChildWithName(fragmentManager, SettingsFragmentNextItem.tag);
				
				SettingsFragmentNextItem f = new SettingsFragmentNextItem();
				f.setContents(activity, settingItem, multiSelectedItem, indexSwitcherItem);
				
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				// The four animations are, in order, enter, exit, pop-enter and pop-exit, so going
				// back plays the same pair.
				transaction.setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_open_exit, 
										R.anim.fragment_open_enter, R.anim.fragment_open_exit);
				transaction.addToBackStack(SettingsFragmentNextItem.tag);
				transaction.replace(R.id.fragment_nextitem_container, f, SettingsFragmentNextItem.tag);
				
				transaction.commitAllowingStateLoss();
				// Runs the commit before returning, so the child is present as soon as this method
				// ends.
				fragmentManager.executePendingTransactions();
				
			}
			
		}
		
	}
	
	public static void gotoCamera(FragmentActivity activity) {
		
		// The normal self-photo mode is used whenever the camera is opened through this entry
		// point.
		gotoCameraWithMode(activity, CameraManager.SelfPhotoMode.SELF_PHOTO_MODE_NORMAL);
		
	}
	
	/**
	 * Pops any camera or maps entry, and everything above it, before pushing a fresh
	 * CameraFragment, so neither screen is left on the stack beneath the new one. If camera sits
	 * below maps, the first pop already removes both, and the second pop finds nothing.
	 */
	private static void gotoCameraWithMode(FragmentActivity activity, SelfPhotoMode mode) {
		
		if (activity != null) {
			
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			
			fragmentManager.popBackStackImmediate(CameraFragment.tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			fragmentManager.executePendingTransactions();
			fragmentManager.popBackStackImmediate(MapsFragment.tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			fragmentManager.executePendingTransactions();
			
			CameraFragment f = new CameraFragment();
			
			// The mode is stored in CameraManager before the commit below, which executes at once.
			CameraManager.getInstance().setSelfPhotoMode(activity, mode);
			
			replaceFragmentWithBackStack(activity, f, CameraFragment.tag);
			
		}
		
	}
	
	/**
	 * When the self-timer setting is off, only a ToastShowThirdRunnable is run on the UI thread
	 * and the stack is left unchanged.
	 */
	public static void gotoSelfTimer(FragmentActivity activity) {
		
		if (activity != null) {
			
			if (!(SettingsManager.getInstance().isSelfTimerOn())) {
				
				activity.runOnUiThread(new ToastShowThirdRunnable(activity));
				
				return ;
			}
			
			SelfTimerFragment f = new SelfTimerFragment();
			replaceFragmentWithBackStack(activity, f, SelfTimerFragment.tag);
			
		}
		
	}
	
	/**
	 * Takes a plain Context. Anything that is not a FragmentActivity, including null because
	 * instanceof is false for null, makes the call do nothing.
	 */
	public static void gotoMyVideoPlayer(Context activity, String url) {
		
		FragmentActivity fragmentActivity = null;
		if (activity instanceof FragmentActivity) {
			
			fragmentActivity = (FragmentActivity) activity;
			
		}
		
		if (fragmentActivity != null) {
			
			MyVideoPlayerFragment f = new MyVideoPlayerFragment();
			
			f.setUrl(url);
			
			replaceFragmentWithBackStack(fragmentActivity, f, MyVideoPlayerFragment.tag);
			
		}
		
	}
	
	public static void gotoAlbum(FragmentActivity activity) {
		
		if (activity != null) {
			
			AlbumFragment f = new AlbumFragment();
			replaceFragmentWithBackStack(activity, f, AlbumFragment.tag);
			
		}
		
	}
	
	public static void gotoSettings(FragmentActivity activity) {
		
		if (activity != null) {
			
			SettingsFragment f = new SettingsFragment();
			f.setContents(SettingsManager.getInstance().getItem(), activity);
			replaceFragmentWithBackStack(activity, f, SettingsFragment.tag);
			
		}
		
	}
	
	/**
	 * An out-of-range position falls back to 0; for example, position 5 with 3 items opens at
	 * index 0. A null activity or list does nothing.
	 */
	public static void gotoAlbumPhotoGallery(FragmentActivity activity, ArrayList<AlbumFragment.Item> items, int position) {
		
		if (activity != null && items != null) {
			
			if (position < 0 || position >= items.size()) {
				
				position = 0;
				
			}
			
			AlbumPhotoGalleryFragment f = new AlbumPhotoGalleryFragment();
			String tag = AlbumPhotoGalleryFragment.tag;
			
			f.setItems(items);
			f.initPosition(position);
			
			replaceFragmentWithBackStack(activity, f, tag);
			
		}
		
	}
	
	public static void gotoMaps(FragmentActivity activity) {
		
		if (activity != null) {
			
			// Opens maps only when the ITEM_MAP_ON switch is on in the settings item; otherwise
			// the stack is untouched.
			if (SettingsManager.getInstance().isSettingContentItemOn(SettingsManager.getInstance().getItem(), SettingsManager.Item.IndexSwitcherItem.ITEM_MAP_ON)) {
				
				// Same clean-up as the camera path: old camera and maps entries are popped before
				// MapsFragment is pushed.
				FragmentManager fragmentManager = activity.getSupportFragmentManager();
				
				fragmentManager.popBackStackImmediate(CameraFragment.tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				fragmentManager.executePendingTransactions();
				fragmentManager.popBackStackImmediate(MapsFragment.tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				fragmentManager.executePendingTransactions();
				
				MapsFragment f = new MapsFragment();
				replaceFragmentWithBackStack(activity, f, MapsFragment.tag);
				
			} else {
				
				// Shown through MyActivity.toastShow rather than Toast.show.
				final Toast toast = Toast
						.makeText(activity,
								R.string.activity_main_gps_not_enabled,
								Toast.LENGTH_SHORT);
				MyActivity.toastShow(toast);
				
			}
			
		}
		
	}
	
	public static void gotoNewWelcome(FragmentActivity activity) {
		
		if (activity != null) {
			
			NewWelcomeFragment f = new NewWelcomeFragment();
			// Uses a replace with no back-stack entry, so popping the stack cannot undo this
			// transaction.
			replaceFragment(activity, f, NewWelcomeFragment.tag);
			
		}
		
	}
	
	public static void gotoLogoLoading(FragmentActivity activity) {
		
		if (activity != null) {
			
			LogoLoadingFragment f = new LogoLoadingFragment();
			replaceFragment(activity, f, LogoLoadingFragment.tag);
			
		}
		
	}
	
	public static void gotoMain(FragmentActivity activity) {
		
		if (activity != null) {
			
			// The whole back stack is emptied first, so MainFragment, added without a back-stack
			// entry, becomes the bottom screen of the container.
			removeAllFragments(activity.getSupportFragmentManager());
			
			MainFragment f = new MainFragment();
			replaceFragment(activity, f, MainFragment.tag);
			
		}
		
	}
	
	public static void gotoAccountForgotPwd(FragmentActivity activity) {
		
		if (activity != null) {
			
			AccountForgotPwdFragment f = new AccountForgotPwdFragment();
			replaceFragmentWithBackStack(activity, f, AccountForgotPwdFragment.tag);
			
		}
		
	}
	
	public static void gotoSettingsAccountInfo(FragmentActivity activity) {
		
		if (activity != null) {
			
			SettingsAccountInfoFragment f = new SettingsAccountInfoFragment();
			replaceFragmentWithBackStack(activity, f, SettingsAccountInfoFragment.tag);
			
		}
		
	}
	
	public static void gotoAccountLoginSuccess(FragmentActivity activity, boolean isSuccess) {
		
		if (activity != null) {
			
			AccountLoginSuccessFragment f = new AccountLoginSuccessFragment();
			String tag = AccountLoginSuccessFragment.tag;
			f.setSuccess(isSuccess);
			replaceFragmentWithBackStack(activity, f, tag);
			
		}
		
	}

	/**
	 * Starts the capture activity explicitly by class. Because setClass makes the intent explicit,
	 * CaptureActivity is the activity launched even though an action is also set. The scan result
	 * comes back to the activity's onActivityResult under requestCode.
	 */
	public static void gotoAccountScanBind(FragmentActivity activity, int requestCode) {
		
		if (activity != null) {
			
			Intent intent = new Intent("com.google.zxing.client.android.SCAN");
			intent.setClass(activity, CaptureActivity.class);
			intent.putExtra("SCAN_MODE", "QR_CODE_MODE"); // 二维码模式
			Resources resources = activity.getResources();
			// One pixel size is used for both width and height, which gives a square scan window.
			int desireWidth = resources.getDimensionPixelSize(R.dimen.zxing_camera_width);
			intent.putExtra("SCAN_WIDTH", desireWidth); // 二维码宽度
			intent.putExtra("SCAN_HEIGHT", desireWidth); // 二维码高度
			activity.startActivityForResult(intent, requestCode);
			
		}
		
	}
	
	public static void gotoAccountRegister(FragmentActivity activity) {
		
		if (activity != null) {
			
			AccountRegisterFragment f = new AccountRegisterFragment();
			replaceFragmentWithBackStack(activity, f, AccountRegisterFragment.tag);
			
		}
		
	}
	
	/**
	 * Looks the fragment up by tag in the activity's manager. It returns null when the activity is
	 * null, when no fragment has the tag, or when the tagged fragment has another type; the other
	 * get methods follow the same pattern.
	 */
	public static CameraFragment getCameraFragment(FragmentActivity activity) {
		
		if (activity != null) {
			
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			Fragment f = fragmentManager.findFragmentByTag(CameraFragment.tag);
			if (f instanceof CameraFragment) {
				
				return (CameraFragment) f;
				
			}
			
		}
		
		return null;
		
	}
	
	public static SelfTimerFragment getSelfTimerFragment(FragmentActivity activity) {
		
		if (activity != null) {
			
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			Fragment f = fragmentManager.findFragmentByTag(SelfTimerFragment.tag);
			if (f instanceof SelfTimerFragment) {
				
				return (SelfTimerFragment) f;
				
			}
			
		}
		
		return null;
		
	}
	
	public static AlbumFragment getAlbumFragment(FragmentActivity activity) {
		
		if (activity != null) {
			
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			Fragment f = fragmentManager.findFragmentByTag(AlbumFragment.tag);
			if (f instanceof AlbumFragment) {
				
				return (AlbumFragment) f;
				
			}
			
		}
		
		return null;
		
	}
	
	public static MapsFragment getMapsFragment(FragmentActivity activity) {
		
		if (activity != null) {
			
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			Fragment f = fragmentManager.findFragmentByTag(MapsFragment.tag);
			if (f instanceof MapsFragment) {
				
				return (MapsFragment) f;
				
			}
			
		}
		
		return null;
		
	}
	
	public static void gotoAccountChangePwd(FragmentActivity activity) {
		
		if (activity != null) {
			
			AccountChangePwdFragment f = new AccountChangePwdFragment();
			replaceFragmentWithBackStack(activity, f, AccountChangePwdFragment.tag);
			
		}
		
	}
	
	public static void gotoAccountLogin(FragmentActivity activity) {
		
		if (activity != null) {
			
			// As in gotoMain, the stack is cleared and the login fragment is installed without a
			// back-stack entry.
			removeAllFragments(activity.getSupportFragmentManager());
			
			AccountLoginFragment f = new AccountLoginFragment();
			replaceFragment(activity, f, AccountLoginFragment.tag);
			
		}
		
	}
	
	public static void gotoSettingsCheckMagnetic(FragmentActivity activity) {
		
		if (activity != null) {
			
			SettingsCheckMagneticFragment f = new SettingsCheckMagneticFragment();
			replaceFragmentWithBackStack(activity, f, SettingsCheckMagneticFragment.tag);
			
		}
		
	}
	
	public static void gotoSettingsAbout(FragmentActivity activity) {
		
		if (activity != null) {
			
			SettingsAboutFragment f = new SettingsAboutFragment();
			replaceFragmentWithBackStack(activity, f, SettingsAboutFragment.tag);
			
		}
		
	}
	
	public static void gotoSettingsRepair(FragmentActivity activity) {
		
		if (activity != null) {
			
			SettingsRepairFragment f = new SettingsRepairFragment();
			replaceFragmentWithBackStack(activity, f, SettingsRepairFragment.tag);
			
		}
		
	}
	
	/**
	 * All three webview helpers push under the same MyWebviewFragment tag, so a pop by that tag
	 * removes the most recent of them. The portrait and landscape variants differ only in setting
	 * the orientation before the URL.
	 */
	public static void gotoMyWebview(FragmentActivity activity, String url) {
		
		if (activity != null) {
			
			MyWebviewFragment f = new MyWebviewFragment();
			f.setUrl(url);
			replaceFragmentWithBackStack(activity, f, MyWebviewFragment.tag);
			
		}
		
	}
	
	public static void gotoMyWebviewPortrait(FragmentActivity activity, String url) {
		
		if (activity != null) {
			
			MyWebviewFragment f = new MyWebviewFragment();
			f.setScreenOrientationPortrait();
			f.setUrl(url);
			replaceFragmentWithBackStack(activity, f, MyWebviewFragment.tag);
			
		}
		
	}
	
	public static void gotoMyWebviewLandscape(FragmentActivity activity, String url) {
		
		if (activity != null) {
			
			MyWebviewFragment f = new MyWebviewFragment();
			f.setScreenOrientationLandscape();
			f.setUrl(url);
			replaceFragmentWithBackStack(activity, f, MyWebviewFragment.tag);
			
		}
		
	}
	
	/**
	 * commitAllowingStateLoss lets the change go through after the activity has saved its state,
	 * but the change can then be lost if the activity is restored from that state.
	 * executePendingTransactions then applies it at once, so the get methods can find the new
	 * fragment as soon as this returns.
	 */
	private static void replaceFragment(FragmentActivity activity, Fragment f, String tag) {
		
		if (activity != null) {
			
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.fragment_container, f, tag);
			transaction.commitAllowingStateLoss();
			fragmentManager.executePendingTransactions();
			
		}
		
	}
	
	/**
	 * Same as replaceFragment, but it records the entry under tag. The tag-based pops in this
	 * class search for that name, and popping the entry brings back the previous fragment.
	 */
	private static void replaceFragmentWithBackStack(FragmentActivity activity, Fragment f, String tag) {
		
		if (activity != null) {
			
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.fragment_container, f, tag);
			
			transaction.addToBackStack(tag);
			transaction.commitAllowingStateLoss();
			fragmentManager.executePendingTransactions();
			
		}
		
	}
	
	/**
	 * Builds an intent with no action, carrying the parsed URI and the MIME type UtilsFile derives
	 * from the file name. FLAG_ACTIVITY_NEW_TASK allows the start from a non-activity context. If
	 * starting fails, for example because no activity handles it, a not-supported toast is shown
	 * instead.
	 */
	public static void gotoVideo(Context context, String fileUrl) {
		
		if (fileUrl != null && context != null) {
			
			Intent intent = new Intent();
			intent.setDataAndType(Uri.parse(fileUrl), UtilsFile.fileMimeType(fileUrl));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				
				context.startActivity(intent);
				
			} catch (Exception e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}
				final Toast toast = Toast
						.makeText(context,
								R.string.activity_main_not_support,
								Toast.LENGTH_SHORT);
				MyActivity.toastShow(toast);
			}
			
		}
		
	}
	
	/**
	 * Opens the system Wi-Fi settings screen. A failure to start it is swallowed and printed only
	 * in debug.
	 */
	public static void openWifiSetting(FragmentActivity activity) {

		if (activity != null) {
			
			Intent wifiSettingsIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
			
			try {
				activity.startActivity(wifiSettingsIntent);
				
			} catch (Exception e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}
			}
			
		}

	}
	
}

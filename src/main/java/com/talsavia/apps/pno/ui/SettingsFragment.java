/*
 * Hosts a settings screen for one settings item. onAttach picks a light or dark theme and its icon
 * array, and onCreateView inflates the matching layout. onCreateView also wires the list to
 * adapter and listener objects that each receive this fragment, and registers network and
 * UavManager callbacks that onDestroyView undoes. setContents must run with a non-null item and
 * activity before the view is built, so that the first updateViews call runs that item's updater.
 * Edit, camera-connection and confirmation screens are pushed as child fragments into
 * settings_fragment_container, and the static handleBack lets the host pop them.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talsavia.apps.hc.module.BackgroundData;
import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.hc.views.RefreshListView;
import com.talsavia.apps.hc.wifi.UtilsWifi;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.controller.SettingsManager.Item;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UisManager;
import com.talsavia.apps.pno.controller.UisManager.Theme;

import unnamed.BackClickListener3;
import unnamed.ManualDownloadTask;
import unnamed.ManualOpenResultListener;
import unnamed.SettingsBackClick;
import unnamed.SettingsDeferredUpdate;
import unnamed.SettingsDragListener;
import unnamed.SettingsItemClick;
import unnamed.SettingsItemClickListener;
import unnamed.SettingsItemLongClick;
import unnamed.SettingsItemSelect;
import unnamed.SettingsItemUpdater;
import unnamed.SettingsItemsAdapter;
import unnamed.SettingsReceiver;
import unnamed.SettingsSelectionRestore;
import unnamed.SettingsViewUpdate;
import unnamed.SwitcherItemClickListener;
import unnamed.WifiPasswordEditResultListener;
import unnamed.WifiSsidEditResultListener;

public class SettingsFragment extends Fragment {
    /**
     * The class name serves both as this fragment's tag, which handleBack searches for, and as the
     * key for the UavManager registrations made in onCreateView and removed in onDestroyView.
     */
    public static final String tag = SettingsFragment.class.getName();
    /**
     * Starts as an empty Item so updateTitle has an object to read before setContents replaces it.
     */
    private SettingsManager.Item currentItem = new SettingsManager.Item();
    /**
     * Never reassigned in this class; other classes reach it only through getNextItem.
     */
    private SettingsManager.Item nextItem = new SettingsManager.Item();
    public UisManager.Theme theme;
    public AdapterView.OnItemClickListener itemClickListener;
    public AdapterView.OnItemClickListener itemSwitchedListener;
    public int pendingIndex;

    /**
     * Filled in onAttach from the light or dark icon resource array, depending on the theme.
     */
    private TypedArray iconArray;
    /**
     * Called by updateViews with a first-update flag; it stays null until setContents gets a
     * non-null item and activity.
     */
    SettingsFragment.UpdateViewRunnable updateViewRunnable;

    // Accessors used by the listener classes in the unnamed package.
    public static SettingsManager.Item getCurrentItem(SettingsFragment fragment) {
        return fragment.currentItem;
    }

    public static void editWifiPassword(SettingsFragment fragment, FragmentActivity activity) {
        fragment.editWifiPassword(activity);
    }

    public static void queueTask(SettingsFragment fragment, FragmentActivity activity, String strZipFilePath,
            String strPathTargetLib, String url, AlertDialog dialog) {
        fragment.queueTask(activity, strZipFilePath, strPathTargetLib, url, dialog);
    }

    public static void refreshViews(SettingsFragment fragment, View v) {
        fragment.refreshViews(v);
    }

    public static SettingsManager.Item getNextItem(SettingsFragment fragment) {
        return fragment.nextItem;
    }

    public static void editWifiNetwork(SettingsFragment fragment, FragmentActivity activity) {
        fragment.editWifiNetwork(activity);
    }

    public static TypedArray getIconArray(SettingsFragment fragment) {
        return fragment.iconArray;
    }

    public void setUpdateViewRunnable(SettingsFragment.UpdateViewRunnable r)
    {
        updateViewRunnable=r;
    }
    public void setOnItemSwitched(AdapterView.OnItemClickListener l) {
        itemSwitchedListener = l;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        itemClickListener = l;
    }

    /**
     * Passes firstUpdate false, unlike the initial updateViews(v, true) made in onCreateView.
     */
    private void refreshViews(View v) {
        if (null != v) {
            updateViews(v,false);
        }
    }

    /**
     * currentItem is replaced even when item or activity is null, but the three handlers are
     * replaced only when both are non-null, so otherwise the previous handlers stay.
     */
    public void setContents(final SettingsManager.Item item, final FragmentActivity activity) {
        currentItem = item;
        if (item != null && null != activity) {
            // Stored in the public field only; the list view's own click listener is attached
            // separately in setupListView.
            setOnItemClickListener(new SettingsItemClickListener(this,item, activity));
        }

        if (item != null && null != activity) {
            setOnItemSwitched(new SwitcherItemClickListener(this, item, activity));
        }
        if (item != null && null != activity) {
            setUpdateViewRunnable(new SettingsItemUpdater(this,item, activity));
        }
    }

    /**
     * Exists only between onCreateView and onDestroyView, so queueTask silently does nothing
     * outside that span.
     */
    BackgroundModule mBackgroundModule;

    private void queueTask(FragmentActivity activity, String strZipFilePath, String strPathTargetLib, String url, AlertDialog dialog) {
        if (mBackgroundModule != null) {
            // Pairs a result listener (given the dialog, zip path and activity) with a download
            // task (given the zip path, URL and target path) in one BackgroundData for the
            // module's queue.
            mBackgroundModule.doQueneTask(new BackgroundData(new ManualOpenResultListener(this,dialog, strZipFilePath, activity),
                    new ManualDownloadTask(this, strZipFilePath, url, strPathTargetLib)));
        }
    }

    /**
     * Reads the connected network's SSID; when it is null, a toast is shown and no editor opens.
     * Hints go into the second and third editor slots, and the first slot gets none.
     */
    private void editWifiNetwork(FragmentActivity activity) {
        if (null == activity) {
            return;
        }
        final String ssid = UtilsWifi.getSSID(UtilsWifi.getConnectedWifi(activity));
        if (ssid == null) {
            MyActivity.toastShow(Toast.makeText(activity, R.string.add_wifi_failed_miss_name, Toast.LENGTH_SHORT));
            return;
        }
        String title = activity.getString(R.string.edit_network_title, ssid);
        String hint = activity.getString(R.string.edit_password_hint);
        String hint2 = activity.getString(R.string.edit_password_hint2);
        // OR-ing TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD makes all three fields masked
        // text inputs.
        gotoEdit(new WifiPasswordEditResultListener(this,activity, ssid), title, null, null, hint, null, hint2, null,
                InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT, InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT, InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Uses the same SSID check as editWifiNetwork, but fills only the first hint and uses plain
     * text input for all three fields.
     */
    private void editWifiPassword(FragmentActivity activity) {
        if (null == activity) {
            return;
        }
        final String ssid = UtilsWifi.getSSID(UtilsWifi.getConnectedWifi(activity));
        if (null == ssid) {
            MyActivity.toastShow(Toast.makeText(activity, R.string.add_wifi_failed_miss_name, Toast.LENGTH_SHORT));
            return;
        }
        String title = activity.getString(R.string.edit_password_title, ssid);
        String hint = activity.getString(R.string.edit_network_hint);
        gotoEdit(new WifiSsidEditResultListener(this,activity, ssid), title, hint, null, null, null, null, null, InputType.TYPE_CLASS_TEXT, InputType.TYPE_CLASS_TEXT, InputType.TYPE_CLASS_TEXT);
    }

    /**
     * First removes children under CameraMiddleBaseFragment.tag, then adds the new screen to the
     * back stack under that same name. commitAllowingStateLoss avoids the exception commit throws
     * after state is saved, and executePendingTransactions makes the child exist by the time this
     * returns.
     */
    public void gotoSettingsConnectCamera() {
        removeChildFragment(CameraMiddleBaseFragment.tag);
        Fragment fragment2 = new SettingsConnectCameraFragment();

        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.activity_open, R.anim.activity_close, R.anim.activity_open, R.anim.activity_close)
                .addToBackStack(CameraMiddleBaseFragment.tag)//
                .replace(R.id.settings_fragment_container, fragment2, SettingsConnectCameraFragment.tag)//
                .commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Cancel is handled by a BackClickListener3 built on this fragment, while confirm runs the
     * caller's callback.
     */
    public void gotoDialog(String str, View.OnClickListener confirmCallback) {
        removeChildFragment(CameraMiddleBaseFragment.tag);

        Fragment fragment2 = new CameraBaseDialogFragment();
        ((CameraBaseDialogFragment) fragment2).setSubTitle(str);
        ((CameraBaseDialogFragment) fragment2).setCancelClick(new BackClickListener3(this));
        ((CameraBaseDialogFragment) fragment2).setConfirmClick(confirmCallback);

        FragmentManager fragmentManager = getChildFragmentManager();

        fragmentManager.beginTransaction()//
                .setCustomAnimations(R.anim.activity_open, R.anim.activity_close, R.anim.activity_open, R.anim.activity_close)//
                .addToBackStack(CameraMiddleBaseFragment.tag)//
                .replace(R.id.settings_fragment_container, fragment2, CameraBaseDialogFragment.tag)//
                .commitAllowingStateLoss();

        fragmentManager.executePendingTransactions();
    }

    private void removeChildFragment(String tag2) {
        FragmentManager fragmentManager = getChildFragmentManager();
        NavigateFragments.removeAllChildWithName(fragmentManager, tag2);
    }

    /**
     * Each argument is handed unchanged to the edit fragment's setter, nulls included. Unlike the
     * other two navigation methods, this transaction sets no custom animations.
     */
    public void gotoEdit(MapsMiddleBaseEditFragment.OnEditResult listener, String title, String hint, String headerHint, String hint2, String headerHint2, String hint3,
                         String headerHint3, int input1, int input2, int input3) {
        removeChildFragment(CameraMiddleBaseFragment.tag);

        Fragment fragment2 = new MapsMiddleBaseEditFragment();
        ((MapsMiddleBaseEditFragment) fragment2).setOnEditResult(listener);
        ((MapsMiddleBaseEditFragment) fragment2).setTitle(title);
        ((MapsMiddleBaseEditFragment) fragment2).setHint(hint);
        ((MapsMiddleBaseEditFragment) fragment2).setHeader(headerHint);
        ((MapsMiddleBaseEditFragment) fragment2).setHint2(hint2);
        ((MapsMiddleBaseEditFragment) fragment2).setHeader2(headerHint2);
        ((MapsMiddleBaseEditFragment) fragment2).setHint3(hint3);
        ((MapsMiddleBaseEditFragment) fragment2).setHeader3(headerHint3);
        ((MapsMiddleBaseEditFragment) fragment2).setInput(input1);
        ((MapsMiddleBaseEditFragment) fragment2).setInput2(input2);
        ((MapsMiddleBaseEditFragment) fragment2).setInput3(input3);

        FragmentManager fragmentManager = getChildFragmentManager();

        fragmentManager.beginTransaction()//
                .addToBackStack(CameraMiddleBaseFragment.tag)//
                .replace(R.id.settings_fragment_container, fragment2, MapsMiddleBaseEditFragment.tag)//
                .commitAllowingStateLoss();

        fragmentManager.executePendingTransactions();
    }

    /**
     * Returns true only if a resumed SettingsFragment is found under tag and its child back stack
     * handles the press. The main container is checked first, then fragment_nextitem_container. A
     * SettingsConnectCameraFragment may consume the press itself before a pop is attempted.
     */
    public static boolean handleBack(FragmentManager fm) {
        Fragment f2 = fm.findFragmentByTag(tag);
        if (f2 instanceof SettingsFragment) {
            SettingsFragment mapsMiddleFragment = (SettingsFragment) f2;
            if (mapsMiddleFragment.isResumed()) {
                FragmentManager fragmentManager = mapsMiddleFragment.getChildFragmentManager();
                Fragment fragment = fragmentManager.findFragmentById(R.id.settings_fragment_container);
                if (fragment == null) {
                    fragment = fragmentManager.findFragmentById(R.id.fragment_nextitem_container);
                }
                if (fragment != null) {
                    if (fragment instanceof SettingsConnectCameraFragment) {
                        if (((SettingsConnectCameraFragment) fragment).handleBack()) {
                            return true;
                        }
                    }
                    return NavigateFragments.popBack(fragmentManager);
                }
            }
        }
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The theme is stored here because onCreateView, which runs after attach, chooses the
        // layout from it.
        theme = UisManager.getInstance().getTheme(activity);
        if (UisManager.Theme.Light == theme) {
            iconArray = activity.getResources().obtainTypedArray(R.array.left_side_icons);

        } else {
            iconArray = activity.getResources().obtainTypedArray(R.array.left_side_icons_dark);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new module is made for each view; onDestroyView destroys it and sets it back to null.
        mBackgroundModule = new BackgroundModule(getActivity());
        // The same receiver instance is unregistered in onDestroyView, and each UavManager flag
        // set here is reversed there.
        UtilsWifi.registerNetChange(getActivity(), netChangeReceiver);
        UavManager.getInstance().setStopWifiScan(false);
        UavManager.getInstance().setIsRepeaterConnectionShownToast(true);
        View v = null;
        if (UisManager.Theme.Light == theme) {
            v = inflater.inflate(R.layout.fragment_settings_light, container, false);
        } else {
            v = inflater.inflate(R.layout.fragment_settings_dark, container, false);
        }
        v.findViewById(R.id.settings_back).setOnClickListener(new SettingsBackClick(this));
        // The list and its adapter are set up before the first updateViews call.
        setupListView(v);
        updateViews(v,true);
        // Both callbacks are keyed by tag and hold this view; they are removed in onDestroyView.
        UavManager.getInstance().registerCameraConnectedChanged(tag, new SettingsViewUpdate(this,v));
        UavManager.getInstance().registerWifScanUpdate(tag, new SettingsDeferredUpdate(this,v));
        return v;
    }

    /**
     * Created with the fragment, so registration and unregistration use one object.
     */
    BroadcastReceiver netChangeReceiver = new SettingsReceiver(this);

    /**
     * Refreshes the title from currentItem, then runs the item updater when setContents has set
     * one; a null view does nothing.
     */
    public void updateViews(View v,boolean firstUpdate) {
        if (null == v) {
            return;
        }
        updateTitle(v);
        if (updateViewRunnable != null) {
            updateViewRunnable.update(firstUpdate);
        }
    }

    private void updateTitle(View v) {
        if (null == v)
            return;
        TextView tv = (TextView) v.findViewById(R.id.settings_title);
        tv.setText(currentItem.name);
    }

    private void setupListView(View v) {
        if (null == v)
            return;
        // RefreshListView wraps the actual ListView, which getRefreshView returns.
        ListView gridview = ((RefreshListView) v.findViewById(R.id.settings_grids)).getRefreshView();
        // Removes dividers and the scrollbar, and sets a custom selector drawable.
        gridview.setDividerHeight(0);
        gridview.setVerticalScrollBarEnabled(false);
        gridview.setSelector(R.drawable.translate_bg);
        SettingsItemsAdapter adapter = new SettingsItemsAdapter(this);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new SettingsItemClick(this));
        gridview.setOnItemLongClickListener(new SettingsItemLongClick(this));
        gridview.setOnDragListener(new SettingsDragListener(this,gridview));
        gridview.setOnItemSelectedListener(new SettingsItemSelect(this));
    }

    /**
     * Asks the adapter to redraw from its data. When force is true, it also posts a
     * SettingsSelectionRestore on the list view's queue to run 300 ms later.
     */
    public void notifyGridsUpdate(View v, boolean force) {
        if (null == v)
            return;
        ListView gridview = ((RefreshListView) v.findViewById(R.id.settings_grids)).getRefreshView();
        BaseAdapter adapter = (BaseAdapter) gridview.getAdapter();
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        if (force) {
            gridview.postDelayed(new SettingsSelectionRestore(this,gridview), 300L);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        // Reverses each step of onCreateView. Nulling the module makes any later queueTask call a
        // no-op.
        super.onDestroyView();
        UavManager.getInstance().setIsRepeaterConnectionShownToast(false);
        UavManager.getInstance().setStopWifiScan(true);
        UtilsWifi.unregisterNetChange(getActivity(), netChangeReceiver);
        UavManager.getInstance().unregisterCameraConnectedChanged(tag);
        UavManager.getInstance().unregisterWifScanUpdate(tag);
        if (null != mBackgroundModule) {
            mBackgroundModule.destroy();
            mBackgroundModule = null;
        }
    }

	/**
	 * onCreateView calls it with firstUpdate true, and refreshViews calls it with false.
	 */
	public static interface UpdateViewRunnable
	    {
	        void update(boolean firstUpdate);
	    }
}

/*
 * Shows a second-level settings list in the same themed layout as SettingsFragment. setContents
 * picks its click and refresh handlers from item2's index: live size, network caching, parameter
 * units, or the photo and low-battery switches each get their own pair. Any other index leaves the
 * handlers unset. onCreateView builds the list and runs updateViews once, so setContents must come
 * first for the chosen updater to run on first display. Nothing is registered, so onDestroyView
 * needs no cleanup.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talsavia.apps.hc.views.RefreshListView;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.controller.SettingsManager.Item;
import com.talsavia.apps.pno.controller.SettingsManager.Item.IndexItem;
import com.talsavia.apps.pno.controller.UisManager;
import com.talsavia.apps.pno.controller.UisManager.Theme;

import unnamed.BackClickListener4;
import unnamed.GridsUpdater;
import unnamed.IndexSwitcherClickListener;
import unnamed.MetersUnitClickListener;
import unnamed.MetersUnitUpdater;
import unnamed.MovieSizeLoader;
import unnamed.NetworkCachingSizeClickListener;
import unnamed.NetworkCachingSizeUpdater;
import unnamed.NextItemClickListener;
import unnamed.SettingsItemAdapter;
import unnamed.SettingsItemClickListener2;
import unnamed.SettingsItemLongClickListener;

public class SettingsFragmentNextItem extends Fragment {
    /**
     * The fully qualified class name, exposed as a public tag constant.
     */
    public static final String tag = SettingsFragmentNextItem.class.getName();

    /**
     * Starts as an empty Item so the title can be read before setContents.
     */
    private SettingsManager.Item currentItem = new SettingsManager.Item();
    /**
     * Never reassigned here; outside classes can only read it through getNextItem.
     */
    private SettingsManager.Item nextItem = new SettingsManager.Item();

    private TypedArray iconArray;
    private UisManager.Theme theme;

    /**
     * A plain Runnable with no first-update flag, run on every updateViews call.
     */
    Runnable updateRunnable;
    public AdapterView.OnItemClickListener itemClickListener;
    public AdapterView.OnItemClickListener itemSwitchedListener;

    // Accessors used by the listener classes in the unnamed package.
    public static SettingsManager.Item getCurrentItem(SettingsFragmentNextItem fragment) {
        return fragment.currentItem;
    }

    public static SettingsManager.Item getNextItem(SettingsFragmentNextItem fragment) {
        return fragment.nextItem;
    }

    public static UisManager.Theme getTheme2(SettingsFragmentNextItem fragment) {
        return fragment.theme;
    }

    public static TypedArray getIconArray(SettingsFragmentNextItem fragment) {
        return fragment.iconArray;
    }

    public void setUpdateViewRunnable(Runnable r) {
        updateRunnable = r;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        itemClickListener = l;
    }

    public void setOnItemSwitched(AdapterView.OnItemClickListener l) {
        itemSwitchedListener = l;
    }

    /**
     * currentItem always becomes item, whatever else is null. Handlers are chosen by item2.index,
     * and next is used only in the switch case. For example, ITEM_PHOTO_SETTING sets
     * itemSwitchedListener and GridsUpdater but leaves itemClickListener as it was, which is null
     * on a fresh fragment.
     */
    public void setContents(FragmentActivity activity2, SettingsManager.Item item, SettingsManager.Item item2, final SettingsManager.Item next) {
        this.currentItem = item;
        if (null == item2 || null == activity2) {
            return;
        }

        // Each branch compares the raw index against an IndexItem value from getValue.
        if (item2.index == SettingsManager.Item.IndexItem.ITEM_LIVE_SIZE.getValue()) {
            setOnItemClickListener(new NextItemClickListener(this,activity2, item));
            setUpdateViewRunnable(new MovieSizeLoader(this,item));
        }
        else if (item2.index == SettingsManager.Item.IndexItem.ITEM_NETWORK_CACHING.getValue()) {
            setOnItemClickListener(new NetworkCachingSizeClickListener(this,item, activity2));
            setUpdateViewRunnable(new NetworkCachingSizeUpdater(this,activity2, item));
        }
        else if (item2.index == SettingsManager.Item.IndexItem.ITEM_PARAMS_UNIT.getValue()) {
            setOnItemClickListener(new MetersUnitClickListener(this, activity2));
            setUpdateViewRunnable(new MetersUnitUpdater(this,activity2, item));
        }
        else if (item2.index == SettingsManager.Item.IndexItem.ITEM_PHOTO_SETTING.getValue() || item2.index == SettingsManager.Item.IndexItem.ITEM_LOW_BATTERY_SETTING.getValue()) {
            setOnItemSwitched(new IndexSwitcherClickListener(this, next, item, activity2));
            setUpdateViewRunnable(new GridsUpdater(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read at attach time so onCreateView can choose the layout.
        theme = UisManager.getInstance().getTheme(activity);
        if (UisManager.Theme.Light == theme) {
            iconArray = activity.getResources().obtainTypedArray(R.array.left_side_icons);

        }
        else {
            iconArray = activity.getResources().obtainTypedArray(R.array.left_side_icons_dark);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        if (UisManager.Theme.Light == theme) {
            v = inflater.inflate(R.layout.fragment_settings_light, container, false);
        }
        else {
            v = inflater.inflate(R.layout.fragment_settings_dark, container, false);
        }
        // Back presses go to a BackClickListener4 built on this fragment.
        v.findViewById(R.id.settings_back).setOnClickListener(new BackClickListener4(this));
        setupListView(v);
        // The list is already set up here, so the updater runs after the adapter exists.
        updateViews(v);
        return v;
    }

    /**
     * Refreshes the title first, then runs updateRunnable when setContents has chosen one.
     */
    public void updateViews(View v) {
        if (null == v) {
            return;
        }
        updateTitle(v);
        if (updateRunnable != null) {
            updateRunnable.run();
        }
    }

    private void updateTitle(View v) {
        if (null == v)
            return;
        TextView tv = (TextView) v.findViewById(R.id.settings_title);
        tv.setText(currentItem.name);
    }

    private void setupListView(View v) {
        // A null view leaves the list unconfigured.
        if (null == v)
            return;
        // Configured like SettingsFragment's list, but it sets no drag or selection listeners.
        ListView gridview = ((RefreshListView) v.findViewById(R.id.settings_grids)).getRefreshView();
        gridview.setDividerHeight(0);
        gridview.setVerticalScrollBarEnabled(false);
        gridview.setSelector(R.drawable.translate_bg);
        SettingsItemAdapter adapter = new SettingsItemAdapter(this);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new SettingsItemClickListener2(this));
        gridview.setOnItemLongClickListener(new SettingsItemLongClickListener(this));

    }

    /**
     * Only redraws from the adapter's data; unlike SettingsFragment, there is no force flag and no
     * delayed selection restore.
     */
    public void notifyGridsUpdate(View v) {
        if (null == v)
            return;
        ListView gridview = ((RefreshListView) v.findViewById(R.id.settings_grids)).getRefreshView();
        BaseAdapter adapter = (BaseAdapter) gridview.getAdapter();
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        // Only the superclass call is needed, because onCreateView registers no receivers or
        // callbacks.
        super.onDestroyView();
    }
}

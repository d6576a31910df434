/*
 * Full-screen pager over album items that opens at a chosen index. setItems and initPosition must
 * be called before the view is created, because onCreateView reads both. The pager adapter and the
 * page-change listener are built with this fragment and reach its items, background module,
 * adapter and page text through the static accessors at the end. Each view creation makes a new
 * BackgroundModule. onDestroyView hands that module to a task run through
 * SettingsManager.runBackground and then clears the field.
 */
package com.talsavia.apps.pno.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.hc.views.viewpager.transforms.ZoomOutSlideTransformer;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.AlbumFragment.Item;

import java.util.ArrayList;

import unnamed.PhotoGalleryBackgroundTask;
import unnamed.PhotoGalleryPagerAdapter;
import unnamed.PhotoGalleryPageChangeListener;

public class AlbumPhotoGalleryFragment extends Fragment {

	public static final String tag = AlbumPhotoGalleryFragment.class.getName();

	private ArrayList<Item> items = new ArrayList<>();
	/**
	 * Starting page index. In this class only initPosition writes it, so it is not updated as the
	 * user pages.
	 */
	int position;

	private BackgroundModule background;
	private ViewPager viewPager;
	private PagerAdapter adapter;

	public void setItems(ArrayList<Item> items) {
		this.items = items;
	}

	public void initPosition(int position) {
		this.position = position;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (background != null) {
			// The local copy keeps the module reachable for the task after the field is set to
			// null below.
			final BackgroundModule b = background;

			SettingsManager.getInstance().runBackground(new PhotoGalleryBackgroundTask(this, b));
		}
		background = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		background = new BackgroundModule(inflater.getContext());

		View contentView = inflater.inflate(R.layout.fragment_photo_gallery, container, false);

		adapter = new PhotoGalleryPagerAdapter(this, contentView);

		viewPager = (ViewPager) contentView.findViewById(R.id.fragment_photo_gallery_viewpager);
		viewPager.setOnPageChangeListener(new PhotoGalleryPageChangeListener(this, contentView));
		viewPager.setAdapter(adapter);
		viewPager.setPageTransformer(true, new ZoomOutSlideTransformer());

		// Page text is filled before setCurrentItem. For example, position 2 with 10 items passes
		// 3 and 10 as the gallery_page_info arguments.
		updatePageInfo(contentView, position, adapter.getCount());
		viewPager.setCurrentItem(position);

		return contentView;
	}

	private void updatePageInfo(View contentView, int position, int sum) {
		if (contentView != null) {
			// The title is set only for an index inside the list. With 5 items and position 5, the
			// title keeps its old text, but the page text still shows 6 of the given sum.
			if (position < items.size()) {
				( (TextView) contentView.findViewById(R.id.fragment_account_title)).setText(items.get(position).fileResult.name);
			}
			((TextView) contentView.findViewById(R.id.fragment_photo_gallery_page_info)).setText(contentView.getResources().getString(R.string.gallery_page_info, position + 1, sum));
		}
	}

	public static ArrayList<Item> getItems(AlbumPhotoGalleryFragment context) {
		return context.items;
	}

	public static void refreshPageInfo(AlbumPhotoGalleryFragment context, View contentView, int position, int sum) {
		context.updatePageInfo(contentView, position, sum);
	}

	public static BackgroundModule getBackground(AlbumPhotoGalleryFragment context) {
		return context.background;
	}

	public static PagerAdapter getAdapter(AlbumPhotoGalleryFragment context) {
		return context.adapter;
	}
}

/*
 * A FrameLayout page that shows one album item. After setItem and setHandler, init inflates the
 * page layout, starts a bitmap load of the item's screennail into a PhotoView, and shows a play
 * button only for video paths. The PhotoView's tag stores the URL last requested, so a repeated
 * init for the same item does not start a second load. onDestroyView cancels pending work for that
 * same URL and view. init reads both item and handler, so both must be set before it runs.
 */
package com.talsavia.apps.pno.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.talsavia.apps.hc.bitmaps.CachedImageAdapter;
import com.talsavia.apps.hc.bitmaps.UtilsBitmap.BitmapTask.OtherDecoder;
import com.talsavia.apps.hc.util.UtilsFile;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.ui.AlbumFragment.Item;

import uk.co.senab.photoview.PhotoView;

import unnamed.VideoPlayClickListener;

public class AlbumPhotoGalleryViewPagerItem extends FrameLayout {
	public static final String tag = AlbumPhotoGalleryViewPagerItem.class.getName();
	/**
	 * Starts as a fresh Item. init and getTitle read its fileResult, so setItem should come before
	 * either of them.
	 */
	private Item item = new Item();
	private Handler handler;
	/**
	 * init stores this so onDestroyView cancels the same load that init started.
	 */
	private String screennailUrl;
	CachedImageAdapter imageAdapter = new CachedImageAdapter();
	/**
	 * Taken from AlbumFragment's static decoder when the page is constructed.
	 */
	OtherDecoder decoder = AlbumFragment.otherDecoder;
	private PhotoView photoView;
	
	public AlbumPhotoGalleryViewPagerItem(Context context) {
		super(context);
	}
	public AlbumPhotoGalleryViewPagerItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public AlbumPhotoGalleryViewPagerItem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setItem(Item item) {
		this.item = item;
	}
	
	// Entry point for VideoPlayClickListener
	public static Item getItemOf(AlbumPhotoGalleryViewPagerItem page) {
		return page.item;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	public void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without a parent and then added at MATCH_PARENT size. removeAllViews runs
		// first, so calling init again replaces the page content instead of stacking a second
		// copy.
		View view = inflater.inflate(R.layout.view_pager_item_photo, null);
		removeAllViews();
		addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		// Placeholder passed to the loader to show until the screennail arrives. It is decoded
		// again on every init call.
		final Bitmap bigLoadingBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.common_loading_logo);
		photoView = (PhotoView) findViewById(R.id.main_photoview);
		screennailUrl = item.fileResult.screennail;
		// The match ignores case. A view with no tag compares as the text "null", so a fresh view
		// starts a load.
		if (!screennailUrl.equalsIgnoreCase(String.valueOf(photoView.getTag()))) {
			photoView.setTag(screennailUrl);
			imageAdapter.loadBitmap(handler, screennailUrl,
					decoder, item.bitmapType,
					bigLoadingBitmap, photoView, -1, -1);
		}
		
		// Video status comes from the item's rPath, not from the screennail URL.
		boolean isVideo = UtilsFile.isVideoString(item.fileResult.rPath);

		View viewPlayButton = findViewById(R.id.download_play);
		viewPlayButton.setVisibility(isVideo ? View.VISIBLE : View.GONE);
		if (isVideo) {
			viewPlayButton.setOnClickListener(new VideoPlayClickListener(this, context));
		} else {
			// The listener is cleared because a reused page may have shown a video before.
			viewPlayButton.setOnClickListener(null);
		}
	}
	
	public void onDestroyView() {
		CachedImageAdapter.cancelPotentialWork(handler, screennailUrl, photoView);
	}
	
	public String getTitle() {
		return item.fileResult.name;
	}
}

/*
 * On each page selection, passes the new position and the adapter's current page count to the
 * fragment's refreshPageInfo, together with the content view.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.talsavia.apps.pno.ui.AlbumPhotoGalleryFragment;

/**
 * Updates the gallery's title and page counter when another page is selected.
 */
public class PhotoGalleryPageChangeListener implements ViewPager.OnPageChangeListener {

	final AlbumPhotoGalleryFragment fragment;
	final View contentView;

	public PhotoGalleryPageChangeListener(AlbumPhotoGalleryFragment fragment, View contentView) {
		this.fragment = fragment;
		this.contentView = contentView;
	}

	@Override
	public void onPageSelected(int position) {
		AlbumPhotoGalleryFragment.refreshPageInfo(fragment, contentView, position,
				AlbumPhotoGalleryFragment.getAdapter(fragment).getCount());
	}

	/**
	 * Scroll progress and scroll-state changes need no handling; only a completed selection
	 * refreshes the page info.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

/*
 * Builds gallery pages on demand from the fragment's item list: each instantiated page is a new
 * view bound to the item at its position and to the background module's handler, added to the
 * container and returned as its own key; destroyItem tears the page down and removes it.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.pno.ui.AlbumPhotoGalleryFragment;
import com.talsavia.apps.pno.ui.AlbumPhotoGalleryViewPagerItem;

/**
 * One page per album item; each page loads its screennail on the gallery's background module.
 */
public class PhotoGalleryPagerAdapter extends PagerAdapter {

	final AlbumPhotoGalleryFragment fragment;
	final View contentView;

	public PhotoGalleryPagerAdapter(AlbumPhotoGalleryFragment fragment, View contentView) {
		this.fragment = fragment;
		this.contentView = contentView;
	}

	@Override
	public int getCount() {
		// The count is read from the fragment's list on each call, so it follows that list's
		// current size.
		return AlbumPhotoGalleryFragment.getItems(fragment).size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Context context = container.getContext();
		AlbumPhotoGalleryViewPagerItem page = new AlbumPhotoGalleryViewPagerItem(context);
		page.setItem(AlbumPhotoGalleryFragment.getItems(fragment).get(position));
		BackgroundModule background = AlbumPhotoGalleryFragment.getBackground(fragment);
		// Without a module (view already destroyed) the page gets no handler to load on.
		page.setHandler(background != null ? background.getHandler() : null);
		page.init(context);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		AlbumPhotoGalleryViewPagerItem page = (AlbumPhotoGalleryViewPagerItem) object;
		page.onDestroyView();
		container.removeView(page);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are their own keys, since instantiateItem returns the added view itself.
		return view == object;
	}
}

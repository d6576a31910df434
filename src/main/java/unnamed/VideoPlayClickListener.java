package unnamed;

import android.content.Context;
import android.view.View;

import com.talsavia.apps.pno.ui.AlbumPhotoGalleryViewPagerItem;
import com.talsavia.apps.pno.ui.NavigateFragments;

/**
 * Play button of a video page in the photo gallery: opens the video player on the item's path, as
 * the album does when a video is tapped.
 */
public class VideoPlayClickListener implements View.OnClickListener {

	final AlbumPhotoGalleryViewPagerItem page;
	final Context context;

	public VideoPlayClickListener(AlbumPhotoGalleryViewPagerItem page, Context context) {
		this.page = page;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The item is read on click, not at construction, so a page given a new item plays that
		// one.
		NavigateFragments.gotoMyVideoPlayer(context, AlbumPhotoGalleryViewPagerItem.getItemOf(page).fileResult.rPath);
	}
}

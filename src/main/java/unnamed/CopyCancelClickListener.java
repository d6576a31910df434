package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.AlbumFragment;

/**
 * Cancel of the copy progress dialog: flags the copy as cancelled, so the transfer stops before
 * the next file.
 */
public class CopyCancelClickListener implements View.OnClickListener {
	final AlbumFragment fragment;

	public CopyCancelClickListener(AlbumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// true marks the copy cancelled; CopyToLocalResultCallback.quit returns this flag.
		AlbumFragment.accessSetCopyInProgress(fragment, true);
	}
}

package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.AlbumFragment;

/**
 * Cancel of the cut progress dialog: flags the cut as cancelled, so the transfer stops before
 * the next file.
 */
public class CutCancelClickListener implements View.OnClickListener {
	final AlbumFragment fragment;

	public CutCancelClickListener(AlbumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// This is a separate setter from the copy one; true marks the cut cancelled.
		AlbumFragment.accessSetCutInProgress(fragment, true);
	}
}

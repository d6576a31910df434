/*
 * Switches the album to local content and reloads the fragment, but only when local content is not
 * already active.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.AlbumContentType;
import com.talsavia.apps.pno.ui.AlbumFragment;

public class SwitchToLocalClickListener implements OnClickListener {

	final AlbumFragment fragment;
	final View view;

	public SwitchToLocalClickListener(AlbumFragment fragment, View view
			) {
		this.fragment = fragment;
		this.view = view;
	}


	@Override
	public void onClick(View v) {
		// The check skips the reload when the content type is already local, so a repeated tap
		// costs nothing.
		if (!CameraManager.getInstance().isAlbumContentTypeLocal(
				view.getContext())) {
			CameraManager.getInstance().setAlbumContentType(view.getContext(),
					AlbumContentType.TYPE_LOCAL);
			// The reload runs only after the new content type is stored, so the refresh reads the
			// new source.
			AlbumFragment.refreshContentOf(fragment, view);
		}
	}
}

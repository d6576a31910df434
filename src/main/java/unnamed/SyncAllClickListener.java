/*
 * Starts the fragment's sync-all flow on every tap, without checking anything first.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.talsavia.apps.pno.ui.AlbumFragment;

public class SyncAllClickListener implements OnClickListener {

	final AlbumFragment fragment;

	public SyncAllClickListener(AlbumFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onClick(View v) {
		fragment.gotoSyncAll();
	}
}

package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.AlbumSyncAllFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

/**
 * Sync-all menu: value 0 copies every camera file to the phone, value 1 moves them (cut). The menu
 * is closed first, as the album's other confirm actions do.
 */
public class SyncAllItemClickListener implements AdapterView.OnItemClickListener {

	final AlbumSyncAllFragment fragment;

	public SyncAllItemClickListener(AlbumSyncAllFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FragmentActivity activity = fragment.getActivity();
		// A detached menu or an out-of-range position does nothing, not even close the menu.
		if (activity != null && position >= 0 && position < fragment.values.length) {
			activity.onBackPressed();
			AlbumFragment albumFragment = NavigateFragments.getAlbumFragment(activity);
			if (albumFragment != null) {
				// Any value other than 0 or 1 closes the menu but starts no sync.
				if (fragment.values[position] == 0) {
					albumFragment.copyAll();
				} else if (fragment.values[position] == 1) {
					albumFragment.cutAll();
				}
			}
		}
	}
}

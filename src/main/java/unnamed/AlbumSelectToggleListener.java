/*
 * Select-all toggle for the album: it clears the selection when every item is already selected,
 * and otherwise selects all items.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.AlbumFragment;

public class AlbumSelectToggleListener implements View.OnClickListener{
	final AlbumFragment fragment;
	final View view;
	public AlbumSelectToggleListener (AlbumFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		int count = AlbumFragment.getCurrentCount(fragment);
		// An empty album (count 0) always goes to selectAllOf; with 5 items and 5 selected it
		// clears, with 5 items and 3 selected it selects all.
		if (count > 0 && AlbumFragment.getSelectedCountOf(fragment)
				== AlbumFragment.getCurrentCount(fragment)) {
			AlbumFragment.clearSelectionOf(fragment, view);
		} else {
			AlbumFragment.selectAllOf(fragment, view);
		}	
	}
}

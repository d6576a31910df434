/*
 * Handles a tap on a list row. In multi-select mode the tap toggles the row's selection; otherwise
 * it opens the item.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.AlbumFragment.Item;

public class ListItemClickListener implements OnItemClickListener {

	final AlbumFragment fragment;
	final View anchorView;

	public ListItemClickListener(AlbumFragment fragment, View anchorView) {
		this.fragment = fragment;
		this.anchorView = anchorView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Item item = (Item) parent.getAdapter().getItem(position);
		// The trailing placeholder row resolves to tempItem, so taps on it are ignored.
		if (fragment.tempItem != item) {
			if (fragment.longClickMode) {
				AlbumFragment.toggleItemSelectionOf(fragment, anchorView, item);
			} else {
				// The list position is passed along with the item for opening it.
				AlbumFragment.openItemOf(fragment, item, position);
			}
		}
	}
}

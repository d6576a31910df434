/*
 * Handles a long press on a grid cell by turning on multi-select mode and selecting that cell's
 * item.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.AlbumFragment.Item;

public class GridItemLongClickListener implements OnItemLongClickListener {

	final AlbumFragment fragment;
	final View anchorView;

	public GridItemLongClickListener(AlbumFragment fragment, View anchorView) {
		this.fragment = fragment;
		this.anchorView = anchorView;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		Item item = (Item) parent.getAdapter().getItem(position);
		boolean consumeEvent;
		// On a padding cell the press is reported as not handled and selection mode stays as it
		// was.
		if (fragment.tempItem == item) {
			consumeEvent = false;
		} else {
			// The mode flag is set before selecting, so later taps toggle selection instead of
			// opening items.
			fragment.longClickMode = true;
			AlbumFragment.selectItemOf(fragment, anchorView, item);
			consumeEvent = true;
		}
		return consumeEvent;
	}
}

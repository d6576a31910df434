/*
 * Opens the fragment's sort-type choice on every tap, without checking anything first.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.talsavia.apps.pno.ui.AlbumFragment;

public class SortTypeClickListener implements OnClickListener {

	final AlbumFragment fragment;

	public SortTypeClickListener(AlbumFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onClick(View v) {
		fragment.gotoSortType();
	}
}

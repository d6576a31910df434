/*
 * Switches the album fragment into multi-select mode on a tap and redraws its action bar from the
 * view given at construction.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.talsavia.apps.pno.ui.AlbumFragment;

public class EnterSelectionClickListener implements OnClickListener {

	final AlbumFragment fragment;
	final View view;

	public EnterSelectionClickListener(AlbumFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}


	@Override
	public void onClick(View v) {
		fragment.longClickMode = true;
		AlbumFragment.updateActionBarOf(fragment, view);
	}
}

/*
 * Starts the copy flow only when the fragment's selection holds at least one item; with an empty
 * selection a tap does nothing.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.talsavia.apps.pno.ui.AlbumFragment;

public class CopyClickListener implements OnClickListener {

	final AlbumFragment fragment;

	public CopyClickListener(AlbumFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onClick(View v) {
		if (AlbumFragment.getSelectedResultOf(fragment).itemResults.size() > 0) {
			fragment.gotoCopy();
		}
	}
}

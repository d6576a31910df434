/*
 * Opens the fragment's scan-type choice on every tap, without checking anything first.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.talsavia.apps.pno.ui.AlbumFragment;

public class ScanTypeClickListener implements OnClickListener {

	final AlbumFragment fragment;

	public ScanTypeClickListener(AlbumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.gotoScanType();
	}
}

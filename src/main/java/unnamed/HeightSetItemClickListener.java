/*
 * List-row handler for the height picker. Rows 0 to values.length - 1 pick a height. The row just
 * past the end calls edit() on the OnHeightSet callback. For a picked row, the activity's back
 * press runs first; after that the value is stored in fragment.height and passed to height().
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.ui.MapsHeightSetFragment;

public class HeightSetItemClickListener implements AdapterView.OnItemClickListener {

	final MapsHeightSetFragment fragment;
	
	public HeightSetItemClickListener(MapsHeightSetFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Example: with four values, position 4 is the extra row, so only edit() runs; the range
		// check below then fails and no height is stored.
		if (position == fragment.values.length) {
			if (MapsHeightSetFragment.getOnHeightSet(fragment) != null) {
				MapsHeightSetFragment.getOnHeightSet(fragment).edit();
			}
		}
		// A picked row is dropped when the fragment has no activity.
		if (position >=0 && position < fragment.values.length) {
			FragmentActivity activity = fragment.getActivity();
			if (activity != null) {
				activity.onBackPressed();
				// The height is stored and reported only after the back press, and only when the
				// callback exists.
				if (MapsHeightSetFragment.getOnHeightSet(fragment) != null) {
					fragment.height = fragment.values[position];
					MapsHeightSetFragment.getOnHeightSet(fragment).height(fragment.height);
				}
			}
        }
	}
	
}

/*
 * List-row handler for the map type picker. It backs out of the picker, records values[position]
 * as fragment.mapType, and then notifies the fragment's clickListener. All of this is skipped when
 * the fragment no longer has an activity.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.ui.MapsMapTypeSetFragment;

public class MapTypeSetItemClickListener implements AdapterView.OnItemClickListener {

	final MapsMapTypeSetFragment fragment;
	
	public MapTypeSetItemClickListener(MapsMapTypeSetFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FragmentActivity activity = fragment.getActivity();
		if (activity != null) {
			activity.onBackPressed();
			// Position indexes values directly, so the list rows must match that array one to
			// one.
			fragment.mapType = fragment.values[position];
			if (fragment.clickListener != null) {
				// The listener receives a null view, so it must read the choice from
				// fragment.mapType.
				fragment.clickListener.onClick(null);
			}
		}
	}

}

/*
 * Click handler on the right panel that opens the map type settings through gotoMapTypeSet on the
 * parent MapsFragment. It does nothing when the panel has any other parent.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;
import com.talsavia.apps.pno.ui.MapsRightFragment;

public class MapTypeClickListener2 implements View.OnClickListener {

	final MapsRightFragment fragment;
	final FragmentActivity activity;
	
	public MapTypeClickListener2(MapsRightFragment fragment, FragmentActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
    	Fragment parent = fragment.getParentFragment();
    	if (parent instanceof MapsFragment) {
    		((MapsFragment)parent).gotoMapTypeSet(activity);
    	}
	}
	
}

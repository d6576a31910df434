/*
 * Close button handler for the right panel. When the parent is a MapsFragment, it clears that
 * fragment's show-right flag and then calls updateShowRight with the parent's view.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;
import com.talsavia.apps.pno.ui.MapsRightFragment;

public class RightPanelCloseClickListener implements View.OnClickListener {

	final MapsRightFragment fragment;
	
	public RightPanelCloseClickListener(MapsRightFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
    	Fragment parent = fragment.getParentFragment();
    	if (parent instanceof MapsFragment) {
    		// setShowRight(false) runs before updateShowRight, so the update sees the cleared
    		// flag.
    		View parentView = parent.getView();
    		((MapsFragment) parent).setShowRight(false);
    		((MapsFragment) parent).updateShowRight(parentView);
    	}
	}
	
}

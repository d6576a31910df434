/*
 * Click handler that acts as a back key for the album screen: it forwards a back press to the
 * fragment's host activity, and does nothing once the fragment is detached.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.AlbumFragment;

public class AlbumBackClickListener implements View.OnClickListener {
	final AlbumFragment fragment;
	public AlbumBackClickListener (AlbumFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
		FragmentActivity activity = fragment.getActivity();
		if(activity != null)
			activity.onBackPressed();		
	}
}

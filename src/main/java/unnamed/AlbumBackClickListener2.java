/*
 * Lets an on-screen back control in the album fragment act like the system back key by calling the
 * hosting activity's back-press handling.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;

import com.talsavia.apps.pno.ui.AlbumFragment;

public class AlbumBackClickListener2 implements OnClickListener {

	final AlbumFragment fragment;

	public AlbumBackClickListener2(AlbumFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onClick(View v) {
		FragmentActivity activity = fragment.getActivity();
		// getActivity returns null once the fragment is detached, so the tap is then ignored.
		if (activity != null) {
			activity.onBackPressed();
		}
	}
}

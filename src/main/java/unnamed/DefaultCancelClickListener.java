package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraBaseDialogFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

/**
 * Cancel action of a dialog that was given none: the dialog just closes.
 */
public class DefaultCancelClickListener implements View.OnClickListener {
	final CameraBaseDialogFragment fragment;

	public DefaultCancelClickListener(CameraBaseDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The clicked view is ignored; only the fragment this listener was built for closes.
		NavigateFragments.onBackFragment(fragment);
	}
}

package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraBaseDialogFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

/**
 * Confirm action of a dialog that was given none: the dialog just closes.
 */
public class DefaultConfirmClickListener implements View.OnClickListener {
	final CameraBaseDialogFragment fragment;

	public DefaultConfirmClickListener(CameraBaseDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The confirm and cancel defaults do the same, so a bare dialog closes either way.
		NavigateFragments.onBackFragment(fragment);
	}
}

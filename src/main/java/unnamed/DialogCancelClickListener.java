package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraBaseDialogFragment;

/**
 * Close button of the dialog: runs the dialog's cancel action, ignoring nested clicks raised
 * during that call.
 */
public class DialogCancelClickListener implements View.OnClickListener {
	final CameraBaseDialogFragment fragment;
	/**
	 * Guards against reentry on the same thread only, and is reset even when no action is set.
	 */
	boolean busy = false;

	public DialogCancelClickListener(CameraBaseDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (!busy) {
			busy = true;
			if (fragment.cancelClick != null) {
				fragment.cancelClick.onClick(view);
			}
			busy = false;
		}
	}
}

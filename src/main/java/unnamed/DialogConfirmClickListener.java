package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.CameraBaseDialogFragment;

/**
 * Confirm button of the dialog: runs the dialog's confirm action, ignoring nested clicks raised
 * during that call.
 */
public class DialogConfirmClickListener implements View.OnClickListener {
	final CameraBaseDialogFragment fragment;
	/**
	 * Set only while the action runs, so later clicks run it again.
	 */
	boolean busy = false;

	public DialogConfirmClickListener(CameraBaseDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (!busy) {
			busy = true;
			// A dialog without a confirm action ignores the click.
			if (fragment.confirmClick != null) {
				fragment.confirmClick.onClick(view);
			}
			busy = false;
		}
	}
}

package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraBaseDialogFragment;

/**
 * Swallows every touch on the dialog content so it never reaches the views beneath.
 */
public class DialogTouchListener implements View.OnTouchListener {
	final CameraBaseDialogFragment fragment;

	public DialogTouchListener(CameraBaseDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes the event; neither the fragment nor the view is consulted.
		return true;
	}
}

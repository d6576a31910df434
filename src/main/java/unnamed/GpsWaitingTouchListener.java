/*
 * Touch listener for the GPS waiting dialog. It consumes every touch event: onTouch returns true
 * for every action, including up and cancel, whether or not the fragment is attached.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.LocationGpsWaitingDialogFragment;

public class GpsWaitingTouchListener implements View.OnTouchListener {
  final LocationGpsWaitingDialogFragment fragment;

  public GpsWaitingTouchListener(LocationGpsWaitingDialogFragment fragment) {
    this.fragment = fragment;
  }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
            if (fragment.getActivity() != null) {

            }
        }
        // Returning true stops the event from reaching the view's own click handling.
        return true;
    }
}

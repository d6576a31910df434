/*
 * Touch listener for the GPS waiting dialog that returns true for every event, so the view's own
 * touch and click handling never runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.LocationGpsWaitingDialogFragment;

public class GpsWaitingTouchConsumer implements View.OnTouchListener {
  final LocationGpsWaitingDialogFragment fragment;

  public GpsWaitingTouchConsumer(LocationGpsWaitingDialogFragment fragment) {
    this.fragment = fragment;
  }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

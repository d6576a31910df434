/*
 * Touch listener for the middle wheel fragment's views. Because onTouch returns true, the view's
 * own touch handling, including its click detection, never runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.DriveMiddleBaseWheelFragment;

// Consumes every touch event
public class DriveMiddleTouchConsumer implements View.OnTouchListener {
  final DriveMiddleBaseWheelFragment fragment;

  public DriveMiddleTouchConsumer(DriveMiddleBaseWheelFragment fragment) {
    this.fragment = fragment;
  }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

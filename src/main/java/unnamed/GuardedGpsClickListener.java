/*
 * Click handler that forwards the click to the fragment's cancelClick listener, if one is set. The
 * clicking flag drops any click that re-enters while the forwarded one is still running.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.LocationGpsWaitingDialogFragment;

public class GuardedGpsClickListener implements View.OnClickListener {
    boolean clicking;
    final LocationGpsWaitingDialogFragment fragment;

  public GuardedGpsClickListener(LocationGpsWaitingDialogFragment fragment) {
    this.fragment = fragment;
  }

    @Override
    public void onClick(View view) {
        if (!clicking) {
            clicking = true;

            // With no cancelClick set, the click does nothing.
            if (fragment.cancelClick != null) {
                fragment.cancelClick.onClick(view);
            }
            clicking = false;
        }
    }
}

/*
 * Click handler for the GPS waiting screen's back control, which hands the fragment to
 * NavigateFragments.onBackFragment to navigate back.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.LocationGpsWaitingDialogFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class LocationGpsWaitingBackClickListener implements View.OnClickListener {
  final LocationGpsWaitingDialogFragment fragment;

  public LocationGpsWaitingBackClickListener(LocationGpsWaitingDialogFragment fragment) {
    this.fragment = fragment;
  }

    @Override
    public void onClick(View view) {
        NavigateFragments.onBackFragment(fragment);
    }
}

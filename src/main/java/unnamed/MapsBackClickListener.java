/*
 * Click handler for the maps screen's back control, which hands the fragment to
 * NavigateFragments.onBackFragment.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class MapsBackClickListener implements View.OnClickListener {
  final MapsFragment fragment;

  public MapsBackClickListener(MapsFragment fragment) {
    this.fragment = fragment;
  }

    @Override
    public void onClick(final View v) {
        NavigateFragments.onBackFragment(fragment);
    }
}

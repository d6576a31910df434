/*
 * Runnable that hides the maps screen's tip view. The field is read at run time, so nothing
 * happens if the tip view does not exist.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;

public class MapsHideViewRunner implements Runnable {
  final MapsFragment fragment;

  public MapsHideViewRunner(MapsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if (fragment.tipView != null) {
      fragment.tipView.setVisibility(View.GONE);
    }
  }
}

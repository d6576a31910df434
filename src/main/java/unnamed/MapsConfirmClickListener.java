/*
 * Confirm handler for the maps screen. It ends line-dot mode through stopLineDotMode and then goes
 * back.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;

public class MapsConfirmClickListener implements View.OnClickListener {
  final MapsFragment fragment;
  final FragmentActivity activity;
  final View view;

  public MapsConfirmClickListener(MapsFragment fragment, FragmentActivity activity, View view) {
    this.fragment = fragment;
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    // Line-dot mode is ended before going back, using the activity and view captured at
    // construction.
    MapsFragment.stopLineDotMode(fragment, activity, view, false, true, false);
    fragment.myOnBackPressed();
  }
}

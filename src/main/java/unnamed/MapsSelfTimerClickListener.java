/*
 * Click handler on the maps screen that opens the self-timer screen, using the activity captured
 * at construction.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class MapsSelfTimerClickListener implements View.OnClickListener {
  final MapsFragment fragment;
  final FragmentActivity activity;

  public MapsSelfTimerClickListener(MapsFragment fragment, FragmentActivity activity) {
    this.fragment = fragment;
    this.activity = activity;
  }

    @Override
    public void onClick(View view) {
        NavigateFragments.gotoSelfTimer(activity);
    }
}

/*
 * Click handler on the maps screen that opens the camera screen. It uses the activity captured at
 * construction rather than the activity the fragment holds at click time.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class MapsCameraClickListener implements View.OnClickListener {
  final MapsFragment fragment;
  final FragmentActivity activity;

  public MapsCameraClickListener(MapsFragment fragment, FragmentActivity activity) {
    this.fragment = fragment;
    this.activity = activity;
  }

    @Override
    public void onClick(View view) {
        NavigateFragments.gotoCamera(activity);
    }
}

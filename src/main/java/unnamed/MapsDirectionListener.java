/*
 * Compass listener for the maps screen. It turns a device heading into a screen-relative angle and
 * rotates the map view to match.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.SensorsManager;
import com.talsavia.apps.pno.ui.MapsFragment;

public class MapsDirectionListener extends SensorsManager.DirectionListener {
  final MapsFragment fragment;

  public MapsDirectionListener(MapsFragment fragment) {
    this.fragment = fragment;
  }

    @Override
    public void onUpdate(double direction) {
        final FragmentActivity activity = fragment.getActivity();
    final View mapsView = fragment.getView();

    // Updates that arrive while the fragment is detached or has no view are dropped.
    if (activity != null && mapsView != null) {
            // Display rotation runs from 0 to 3, in quarter turns. For example, heading 10 with
            // rotation 3 gives 10 - 270 = -260.
            double realDegree = direction - activity.getWindowManager().getDefaultDisplay().getRotation() * 90;

            // The two loops bring the angle into the range -180 to 180; for example, -260 becomes
            // 100.
            while (realDegree < -180f) {
                realDegree = realDegree + 360f;
            }

            while (realDegree > 180f) {
                realDegree = realDegree - 360f;
            }

            if (UtilsDebug.debug) {
                Log.d(MapsFragment.tag, "direction real degree " + realDegree);
            }
      // The angle is negated, so the map turns against the device heading.
      fragment.applyRotation(-(float) realDegree, activity, fragment.initRotate);
        }
    }
}

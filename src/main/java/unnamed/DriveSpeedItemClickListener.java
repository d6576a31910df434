/*
 * Item-click handler for the speed-setting list. For a valid position it asks the activity to go
 * back, then reports values[position] to the fragment's speed listener.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.ui.DriveSpeedSetFragment;

public class DriveSpeedItemClickListener implements AdapterView.OnItemClickListener {
    final DriveSpeedSetFragment fragment;

  public DriveSpeedItemClickListener(DriveSpeedSetFragment fragment) {
    this.fragment = fragment;
  }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside values are ignored, as is a detached fragment with no activity.
        if (position >= 0 && position < fragment.values.length) {
            final FragmentActivity activity = fragment.getActivity();

            if (activity != null) {
                // Back navigation is requested first, so the listener receives the speed after the
                // screen has started to close.
                activity.onBackPressed();
                // With no listener registered, the screen still closes and no speed is reported.
                if (DriveSpeedSetFragment.getSpeedSetListener(fragment) != null) {
                    DriveSpeedSetFragment.getSpeedSetListener(fragment).speed(fragment.values[position]);
                }
            }
        }
    }
}

/*
 * Item click listener for the speed list: it closes the screen with a back press and reports the
 * chosen entry of the fragment's values array to the fragment's speed listener.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.ui.MapsSpeedSetFragment;

public class SpeedSetItemClickListener implements AdapterView.OnItemClickListener {
    final MapsSpeedSetFragment fragment;

    public SpeedSetItemClickListener(MapsSpeedSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rejects positions outside the values array so indexing below cannot throw.
        if(position < 0 || position >= fragment.values.length)
            return;
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has no activity, so the click is ignored and nothing is reported.
        if(activity == null)
            return;
        // The back press comes before the callback, and with no listener set the screen still
        // closes; position 2, for example, delivers values[2].
        activity.onBackPressed();
        if(MapsSpeedSetFragment.getOnSpeedSet(fragment) != null){
            MapsSpeedSetFragment.getOnSpeedSet(fragment).speed(fragment.values[position]);
        }
    }
}

/*
 * Forwards a click on one middle-panel row, identified by the position fixed at construction, to
 * the fragment's item click listener. It then refreshes the left panel of a parent CameraFragment.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraMiddleBaseFragment;

public class MiddleItemClickListener implements View.OnClickListener {
    boolean busy;
    final CameraMiddleBaseFragment fragment;
    final int position;

    public MiddleItemClickListener(CameraMiddleBaseFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public void onClick(View view) {
        if (!this.busy) {
            this.busy = true;
            if (this.fragment.itemClickListener != null) {
                // Listeners receive a null AdapterView, and the position doubles as the id.
                this.fragment.itemClickListener.onItemClick(null, view, this.position, (long) this.position);
            }
            Fragment parent = this.fragment.getParentFragment();
            if (parent instanceof CameraFragment) {
                ((CameraFragment) parent).updateLeftContent();
            }
            // busy is cleared before returning, so the flag guards only against re-entrant clicks.
            this.busy = false;
        }
    }
}

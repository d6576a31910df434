/*
 * Routes a tap on a left list row to the click listener stored in that row's LeftMenuItem.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.ui.CameraLeftFragment;

public class LeftListItemClickListener implements AdapterView.OnItemClickListener {
    final CameraLeftFragment leftFragment;

    public LeftListItemClickListener(CameraLeftFragment leftFragment) {
        this.leftFragment = leftFragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions at or past the item count are ignored, and rows without a listener do nothing.
        if (position < this.leftFragment.items.size()) {
            LeftMenuItem item = this.leftFragment.items.get(position);
            if (item.clickListener != null) {
                // The listener gets null instead of the tapped view, so it must not rely on its
                // argument.
                item.clickListener.onClick(null);
            }
        }
    }
}

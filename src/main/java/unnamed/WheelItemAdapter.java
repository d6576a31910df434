/*
 * Supplies wheel rows by delegating to the fragment's getView and then marking each row. A "more"
 * view appears only on the first row, the pressed state on the current index, and a highlight on
 * the highlight index.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.ui.CameraMiddleBaseWheelFragment;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelItemAdapter implements WheelViewAdapter {
    final CameraMiddleBaseWheelFragment fragment;

    public WheelItemAdapter(CameraMiddleBaseWheelFragment cameraMiddleBaseWheelFragment) {
        this.fragment = cameraMiddleBaseWheelFragment;
    }

    public int getItemsCount() {
        // The wheel shows one row per entry in fragment.keys.
        return this.fragment.keys.length;
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
        View result = this.fragment.getView(index, convertView, parent);
        // A null row from the fragment is passed back without any marking.
        if (result != null) {
            int i;
            result.findViewById(R.id.more).setVisibility(index == 0 ? 0 : 8);
            result.setPressed(CameraMiddleBaseWheelFragment.currentIndexOf(this.fragment) == index);
            View findViewById = result.findViewById(R.id.highlight);
            if (CameraMiddleBaseWheelFragment.highlightIndexOf(this.fragment) == index) {
                i = 0;
            } else {
                i = 8;
            }
            findViewById.setVisibility(i);
        }
        return result;
    }

    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Observers are never stored, so the wheel is not told of data changes this way.
     * WheelValueChangeListener redraws through invalidateWheel instead.
     */
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}

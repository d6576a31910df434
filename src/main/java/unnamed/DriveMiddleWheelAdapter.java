/*
 * Wheel adapter that draws the drive wheel's items from the fragment's labels. It lets the
 * fragment build each row view, then marks rows from the fragment's current and last selection.
 * Data-set observers are accepted but not stored.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.ui.DriveMiddleBaseWheelFragment;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class DriveMiddleWheelAdapter implements WheelViewAdapter {
  final DriveMiddleBaseWheelFragment fragment;

  public DriveMiddleWheelAdapter(DriveMiddleBaseWheelFragment fragment) {
    this.fragment = fragment;
  }

    @Override
    public int getItemsCount() {
    // The item count follows labels.length, so it must match the indexes that fragment.getView can
    // render.
    return fragment.labels.length;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
    final View view = fragment.getView(index, cachedView, parent);

        // A null view from the fragment is returned unchanged, without marking.
        if (view != null) {
            // The top element is shown only on the first row, index 0.
            view.findViewById(R.id.top).setVisibility(index == 0 ? View.VISIBLE : View.GONE);
      // Pressed state marks the current selection. For example, with selection 2, only the row at
      // index 2 is pressed.
      view.setPressed(DriveMiddleBaseWheelFragment.getSelection(fragment) == index);
      // line1 is shown on exactly the row whose index equals the last selection.
      view.findViewById(R.id.line1).setVisibility(DriveMiddleBaseWheelFragment.getLastSelection(fragment) == index ?
          View.VISIBLE
          : View.GONE);
        }

        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }
}

/*
 * Drag listener that stores the list's first visible row in the fragment's pendingIndex whenever
 * any drag event reaches it.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;
import android.widget.ListView;

import com.talsavia.apps.pno.ui.SettingsFragment;

public class SettingsDragListener implements View.OnDragListener {
  final SettingsFragment fragment;
  final ListView listView;

  public SettingsDragListener(SettingsFragment fragment, ListView listView) {
    super();
    this.fragment = fragment;
    this.listView = listView;
  }

  public boolean onDrag(View v, DragEvent event) {
    fragment.pendingIndex = listView.getFirstVisiblePosition();
    // Returning false declines the drag, so this listener only records the scroll position.
    return false;
  }
}

/*
 * Runnable that scrolls the list to the fragment's pendingIndex, the position last stored by the
 * item, selection or drag listeners.
 */
package unnamed;

import android.widget.ListView;

import com.talsavia.apps.pno.ui.SettingsFragment;

public class SettingsSelectionRestore implements Runnable {
  final SettingsFragment fragment;
  final ListView listView;

  /**
   * Constructor.
   * @param fragment
   * @param listView
   */
  public SettingsSelectionRestore(SettingsFragment fragment, ListView listView) {
      super();
      this.fragment = fragment;
      this.listView = listView;
  }

  @Override
  public void run() {
    // pendingIndex is read when the runnable runs, not when it is built, so the latest stored
    // position wins.
    listView.setSelection(this.fragment.pendingIndex);
  }
}

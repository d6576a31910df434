/*
 * Long-press handler for the settings list that records the pressed position in the fragment's
 * pendingIndex.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.SettingsManager.Item;
import com.talsavia.apps.pno.ui.SettingsFragment;

public class SettingsItemLongClick implements AdapterView.OnItemLongClickListener {
  final SettingsFragment fragment;

  public SettingsItemLongClick(SettingsFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
    fragment.pendingIndex = position;
    Item item = (Item)parent.getAdapter().getItem(position);
    // Returns true, consuming the long press, for every item except the fragment's next item. That
    // item is left unconsumed, so normal handling continues.
    return SettingsFragment.getNextItem(this.fragment) != item;
  }
}

/*
 * Click handler for the settings list. It shares state with the fragment through pendingIndex and
 * calls the fragment's optional itemClickListener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.SettingsManager.Item;
import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SettingsFragment;

// opens the next settings level if the item has one, otherwise passes the click to the listener
public class SettingsItemClick implements AdapterView.OnItemClickListener {
  final SettingsFragment fragment;

  public SettingsItemClick(SettingsFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    // The position is stored before any check, so it is kept even when the click then does
    // nothing.
    fragment.pendingIndex = position;
    Item item = (Item)parent.getAdapter().getItem(position);
    // A click on the item that the fragment reports as its next item is ignored apart from the
    // stored position.
    if (SettingsFragment.getNextItem(this.fragment) != item) {
      if (item.hasNext()) {
        // The new level receives the item's nextItem, the clicked item and the fragment's current
        // item.
        NavigateFragments.gotoSettingsNextItem(fragment, item.nextItem, item, SettingsFragment.getCurrentItem(fragment));
      } else if (fragment.itemClickListener != null) {
        fragment.itemClickListener.onItemClick(parent, v, position, id);
      }
    }
  }
}

/*
 * Click handler for the switch on one settings row. It forwards the row position it captured at
 * construction to the fragment's itemSwitchedListener.
 */
package unnamed;

import android.view.View;

class SettingsItemSwitchClick implements View.OnClickListener {
  final SettingsItemsAdapter adapter;
  final int position;

  SettingsItemSwitchClick(SettingsItemsAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    if (adapter.fragment.itemSwitchedListener != null) {
      // There is no parent or row view here, so both are passed as null, and the position also
      // serves as the id.
      adapter.fragment.itemSwitchedListener.onItemClick(null, null, position, position);
    }
  }
}

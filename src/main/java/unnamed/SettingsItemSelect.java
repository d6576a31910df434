/*
 * Selection listener that copies each selected position into the fragment's pendingIndex, where
 * SettingsSelectionRestore later reads it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.ui.SettingsFragment;

public class SettingsItemSelect implements AdapterView.OnItemSelectedListener {
  final SettingsFragment fragment;

  public SettingsItemSelect(SettingsFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
    fragment.pendingIndex = position;
  }

  /**
   * Losing the selection leaves pendingIndex unchanged.
   */
  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}

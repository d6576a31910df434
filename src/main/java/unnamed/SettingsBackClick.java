/*
 * Click handler that leaves the settings screen by passing its fragment to the shared
 * back-navigation helper, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.SettingsFragment;

public class SettingsBackClick implements View.OnClickListener {
  final SettingsFragment fragment;

  public SettingsBackClick(SettingsFragment fragment) {
    super();
    this.fragment = fragment;
  }

  public void onClick(View v) {
    NavigateFragments.onBackFragment(fragment);
  }
}

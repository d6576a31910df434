/*
 * The broadcast's context and intent are ignored. Any intent this receiver gets triggers the
 * fragment's static refreshViews on the fragment's current root view.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talsavia.apps.pno.ui.SettingsFragment;

/**
 * Refreshes the settings views when a broadcast arrives.
 */
public class SettingsReceiver extends BroadcastReceiver {
  final SettingsFragment fragment;

  /**
   * Constructor.
   */
  public SettingsReceiver(SettingsFragment fragment) {
      super();
      this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    SettingsFragment.refreshViews(fragment, fragment.getView());
  }
}

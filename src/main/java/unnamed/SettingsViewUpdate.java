/*
 * Runnable that, when run, posts a SettingsViewUpdateTask to the view. This puts the fragment's
 * view update off to a later turn of the UI thread's queue.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.SettingsFragment;

public class SettingsViewUpdate implements Runnable {
  final SettingsFragment fragment;
  final View view;

  /**
   * Constructor.
   * @param fragment
   * @param view
   */
  public SettingsViewUpdate(SettingsFragment fragment, View view) {
      super();
      this.fragment = fragment;
      this.view = view;
  }

  @Override
  public void run() {
    view.post(new SettingsViewUpdateTask(this));
  }
}

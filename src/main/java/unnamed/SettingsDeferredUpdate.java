/*
 * Runnable that, when run, posts a SettingsDeferredUpdateTask to the view's message queue. This
 * puts the fragment's view update off to a later turn of the UI thread.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.SettingsFragment;

public class SettingsDeferredUpdate implements Runnable {
  final SettingsFragment fragment;
  final View view;

  /**
   * Constructor.
   * @param fragment
   * @param view
   */
  public SettingsDeferredUpdate(SettingsFragment fragment, View view) {
      super();
      this.fragment = fragment;
      this.view = view;
  }

  @Override
  public void run() {
    view.post(new SettingsDeferredUpdateTask(this));
  }
}

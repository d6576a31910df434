/*
 * Posted by SettingsViewUpdate: it calls the fragment's updateViews on the stored view with the
 * flag false.
 */
package unnamed;

class SettingsViewUpdateTask implements Runnable {
  final SettingsViewUpdate owner;

  SettingsViewUpdateTask(SettingsViewUpdate owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.fragment.updateViews(owner.view, false);
  }
}

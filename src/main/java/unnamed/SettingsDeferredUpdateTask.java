/*
 * Second step posted by SettingsDeferredUpdate: it calls the fragment's updateViews on the stored
 * view with the flag false.
 */
package unnamed;

class SettingsDeferredUpdateTask implements Runnable {
  final SettingsDeferredUpdate owner;

  SettingsDeferredUpdateTask(SettingsDeferredUpdate owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.fragment.updateViews(owner.view, false);
  }
}

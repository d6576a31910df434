/*
 * Runnable posted by GpsCountClickListener that refreshes the GPS count on the root view captured
 * at click time.
 */
package unnamed;

import android.view.View;

class GpsCountUpdater implements Runnable {
  final GpsCountClickListener listener;
  final View view;

  GpsCountUpdater(GpsCountClickListener listener, View view) {
    this.listener = listener;
    this.view = view;
  }

    @Override
    public void run() {
        listener.fragment.updateGpsCount(view);
    }
}

/*
 * Runnable that re-lays out the main grid, using the fragment's view as it is at run time.
 */
package unnamed;

import com.talsavia.apps.pno.ui.MainFragment;

public class MainRefreshRunner implements Runnable {
  final MainFragment fragment;

  public MainRefreshRunner(MainFragment fragment) {
    this.fragment = fragment;
  }

    @Override
    public void run() {
        MainFragment.relayoutGrid(fragment, fragment.getView());
    }
}

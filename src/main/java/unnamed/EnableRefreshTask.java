/*
 * Counterpart of DisableRefreshTask: re-enables refreshView and sets pinEnabled, keeping the
 * view's flag and its refresh control in the same state.
 */
package unnamed;

import com.talsavia.apps.hc.views.RefreshBaseView;

public class EnableRefreshTask implements Runnable {
        final RefreshBaseView view;
        
        public EnableRefreshTask(final RefreshBaseView view) {
            this.view = view;
        }
        
        @Override
        public void run() {
            this.view.refreshView.setEnabled(true);
            this.view.pinEnabled = true;
        }
    }

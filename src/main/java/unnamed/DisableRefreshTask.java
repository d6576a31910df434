/*
 * Turns the RefreshBaseView's refresh control off, clearing both refreshView's enabled state and
 * the pinEnabled flag so the two stay in step.
 */
package unnamed;

import com.talsavia.apps.hc.views.RefreshBaseView;

public class DisableRefreshTask implements Runnable {
        final RefreshBaseView view;
        
        public DisableRefreshTask(final RefreshBaseView view) {
            this.view = view;
        }
        
        @Override
        public void run() {
            this.view.refreshView.setEnabled(false);
            this.view.pinEnabled = false;
        }
    }

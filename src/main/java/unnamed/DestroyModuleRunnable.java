/*
 * Runnable that calls destroy on the captured BackgroundModule when run; the fragment reference is
 * only stored, so the module is destroyed whatever the fragment's state.
 */
package unnamed;

import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.pno.ui.MyWebviewFragment;

public class DestroyModuleRunnable implements Runnable {
    final MyWebviewFragment fragment;
    final BackgroundModule module;

    public DestroyModuleRunnable(MyWebviewFragment fragment, BackgroundModule module) {
        this.fragment = fragment;
        this.module = module;
    }

    @Override
    public void run() {
        module.destroy();
    }
}

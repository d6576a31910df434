/*
 * Runnable that destroys the given background module when run, so teardown can be scheduled; the
 * fragment is only stored.
 */
package unnamed;

import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.pno.ui.MapsFragment;

public class ModuleDestroyRunnable2 implements Runnable {

    final MapsFragment fragment;
    final BackgroundModule module;

    public ModuleDestroyRunnable2(MapsFragment fragment, BackgroundModule module) {
        this.fragment = fragment;
        this.module = module;
    }

    @Override
    public void run() {
        module.destroy();
    }
}

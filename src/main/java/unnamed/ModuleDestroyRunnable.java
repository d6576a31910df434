/*
 * Runnable that destroys the background module it was given, so the destroy can be posted and run
 * later.
 */
package unnamed;

import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.pno.controller.UavManager;

public class ModuleDestroyRunnable implements Runnable {
    final UavManager manager;
    final BackgroundModule module;

    public ModuleDestroyRunnable(UavManager object, BackgroundModule module1) {
        manager = object;
        module = module1;
    }

    @Override
    public void run() {
        module.destroy();
    }
}

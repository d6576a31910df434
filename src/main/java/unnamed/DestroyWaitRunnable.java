/*
 * Polls isBusy every 200 ms until it reports false, then logs onDestroy in debug builds and
 * destroys the BackgroundModule if one was given.
 */
package unnamed;

import android.util.Log;

import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.AccountManager;

public class DestroyWaitRunnable implements Runnable {
    final AccountManager accountManager;
    final BackgroundModule module;
    
    public DestroyWaitRunnable(final AccountManager accountManager, final BackgroundModule module) {
        this.accountManager = accountManager;
        this.module = module;
    }
    
    private boolean isBusy() {
        return false;
    }
    
    @Override
    public void run() {
        while (this.isBusy()) {
            try {
                Thread.sleep(200L);
            }
            catch (InterruptedException ex) {
                if (UtilsDebug.debugExp) {
                    ex.printStackTrace();
                }
            }
        }
        if (UtilsDebug.debug) {
            Log.d(AccountManager.tag, "onDestroy");
        }
        // A null module is allowed and simply skips the destroy.
        if (this.module != null) {
            this.module.destroy();
        }
    }
}

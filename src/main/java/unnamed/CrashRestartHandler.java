/*
 * Uncaught-exception handler for the application. It saves and tears down MyActivity state, logs
 * the crash, tries to start MyActivity again and then ends the process with exit code 1.
 */
package unnamed;

import android.content.Intent;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.MyApplication;

public class CrashRestartHandler implements Thread.UncaughtExceptionHandler {
    final MyApplication application;
    
    public CrashRestartHandler(final MyApplication application) {
        this.application = application;
    }
    
    @Override
    public void uncaughtException(final Thread thread, final Throwable throwable) {
        MyActivity.onPauseSave(this.application);
        MyActivity.onDestroyRun(this.application);
        MyApplication.logCrash(this.application, throwable);
        throwable.printStackTrace();
        // restart the main activity, then end this process
        final Intent intent = new Intent();
        intent.setClass(this.application.getApplicationContext(), MyActivity.class);
        intent.setFlags(335577088);
        try {
            // A failure to start the activity is only printed when debugExp is set, so the process
            // is still killed below.
            this.application.startActivity(intent);
        }
        catch (Exception ex) {
            if (UtilsDebug.debugExp) {
                ex.printStackTrace();
            }
        }
        // The handler never returns: the process is killed, and System.exit(1) follows as a second
        // stop.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }
}

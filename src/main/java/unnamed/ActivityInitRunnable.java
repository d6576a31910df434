/*
 * Runs runCleanOldDataDirs, runCopyAssetsToStorage and then runClearAlbumDir on MyActivity, in
 * that fixed order, on whatever thread executes it.
 */
package unnamed;

import com.talsavia.apps.pno.MyActivity;

public class ActivityInitRunnable implements Runnable {
    final MyActivity activity;
    
    public ActivityInitRunnable(final MyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        MyActivity.runCleanOldDataDirs(this.activity);
        MyActivity.runCopyAssetsToStorage(this.activity);
        MyActivity.runClearAlbumDir(this.activity);
    }
}

/*
 * Runnable that calls end on the heartbeat task it was built with, so it can be posted to stop
 * that task later.
 */
package unnamed;

import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.pno.ui.CameraRightFragment;

public class HeartBeatEndRunnable2 implements Runnable {

    final CameraRightFragment fragment;
    final HeartBeatTaskInterface task;
    public HeartBeatEndRunnable2(CameraRightFragment fragment, HeartBeatTaskInterface task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void run() {
        task.end();
    }
    
}

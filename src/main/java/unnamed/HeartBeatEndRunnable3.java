/*
 * Wraps the end call of a heartbeat task in a Runnable, so it can be handed to any handler or
 * executor.
 */
package unnamed;

import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.pno.ui.MapsFragment;

/**
 * 结束心跳任务。
 */
public class HeartBeatEndRunnable3 implements Runnable {

    final MapsFragment fragment;
    final HeartBeatTaskInterface heartBeatTask;

    public HeartBeatEndRunnable3(MapsFragment fragment, HeartBeatTaskInterface heartBeatTask) {
        this.fragment = fragment;
        this.heartBeatTask = heartBeatTask;
    }

    @Override
    public void run() {
        heartBeatTask.end();
    }
}

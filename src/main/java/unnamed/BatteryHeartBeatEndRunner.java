/*
 * Runnable that stops a heart-beat task: run() calls end() on the task given at construction, on
 * whatever thread or queue runs it.
 */
package unnamed;

import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.pno.ui.FlightControlBatteryStatusItem;

public class BatteryHeartBeatEndRunner implements Runnable {
  final FlightControlBatteryStatusItem statusItem;
  final HeartBeatTaskInterface heartBeatTask;

   public BatteryHeartBeatEndRunner(FlightControlBatteryStatusItem statusItem, HeartBeatTaskInterface heartBeatTask) {
     this.statusItem = statusItem;
     this.heartBeatTask = heartBeatTask;
   }

    @Override
    public void run() {
        heartBeatTask.end();
    }
}

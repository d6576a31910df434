/*
 * Periodic battery refresh built on the heart-beat base class, which receives the context and
 * delay unchanged. The background hook does nothing; all work happens in the main-thread hook,
 * which calls statusItem.update().
 */
package unnamed;

import android.content.Context;

import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.pno.ui.FlightControlBatteryStatusItem;

public class BatteryUpdateTask extends HeartBeatTaskInterface {
  final FlightControlBatteryStatusItem statusItem;

  public BatteryUpdateTask(FlightControlBatteryStatusItem statusItem, Context context, long delay) {
    super(context, delay);
    this.statusItem = statusItem;
  }

    @Override
    public void doInBackgroundThread() {
    }

    @Override
    public void doInMainThread() {
        statusItem.update();
    }
}

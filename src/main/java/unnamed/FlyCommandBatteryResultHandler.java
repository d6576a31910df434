/*
 * Result callback for a flight-controller voltage request, which shows the battery charge on the
 * status item. On success with a voltage present, it scales the raw reading, converts it to a
 * percentage through FlightControlBatteryManager, and colours the text. A failed request or a
 * missing voltage shows "--%" in red. Every branch updates both the colour and the text of the
 * same charge view.
 */
package unnamed;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.FlightControlBatteryManager;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.ui.FlightControlBatteryStatusItem;

public class FlyCommandBatteryResultHandler implements UavManager.FlyCommandUpRequest.OnResult {
  final FlightControlBatteryStatusItem statusItem;
  final UavManager.FlyCommandUpRequest request;

  public FlyCommandBatteryResultHandler(FlightControlBatteryStatusItem statusItem, UavManager.FlyCommandUpRequest request) {
    this.statusItem = statusItem;
    this.request = request;
  }

  @Override
  public void onFinished(final boolean finished) {
    // The response is read only when the request reports that it finished.
    if (finished) {
      UavManager.FlyCommandDownRequest.Response.ControllerVoltage v = request.getFlyCommandDownRequest().getResponse()
          .getControllerVoltage();
      // 说明可以拿到电压数值
      if (v != null) {
        // The raw reading is multiplied by 4.5/1024 and capped at 4.058. For example, raw 900
        // gives about 3.955, while raw 1000 gives about 4.39, which is capped to 4.058.
        int voltagePercent = FlightControlBatteryManager
            .getBatteryLevel((float) Math.min(4.058f, v.getVoltage() * 4.5 / 1024.0));

        // A percentage of zero or below is shown in red; any positive value is shown in deep
        // orange.
        if (voltagePercent <= 0) {
          FlightControlBatteryStatusItem.getTextViewCharge(statusItem)
              .setTextColor(FlightControlBatteryStatusItem.getResources(statusItem).getColor(R.color.red100));
        } else {
          FlightControlBatteryStatusItem.getTextViewCharge(statusItem)
              .setTextColor(FlightControlBatteryStatusItem.getResources(statusItem).getColor(R.color.deep_orange_500));
        }

        // The text is the integer followed by "%", so 57 is shown as "57%".
        FlightControlBatteryStatusItem.getTextViewCharge(statusItem).setText(Integer.toString(voltagePercent) + "%");
      } else {
        // 说明获取的电压值数值无效
        FlightControlBatteryStatusItem.getTextViewCharge(statusItem)
            .setTextColor(FlightControlBatteryStatusItem.getResources(statusItem).getColor(R.color.red100));
        FlightControlBatteryStatusItem.getTextViewCharge(statusItem).setText("--%");
      }
    } else {
      // A failed request shows the same red "--%" as an invalid voltage.
      FlightControlBatteryStatusItem.getTextViewCharge(statusItem)
          .setTextColor(FlightControlBatteryStatusItem.getResources(statusItem).getColor(R.color.red100));
      FlightControlBatteryStatusItem.getTextViewCharge(statusItem).setText("--%");
    }
  }
}

/*
 * Receives the text typed in the editor that HeightSetCallback.edit opens. It converts that text
 * from the display unit to meters and stores it as the height of that callback's way point.
 */
package unnamed;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.MapsFragment;
import com.talsavia.apps.pno.ui.MapsMiddleBaseEditFragment;

/**
 * 处理高度编辑后的结果，换算为米后设置高度。
 *
 * @hide
 */
class HeightEditResultListener implements MapsMiddleBaseEditFragment.OnEditResult {

    final HeightSetCallback owner;

    HeightEditResultListener(HeightSetCallback heightSetCallback) {
        owner = heightSetCallback;
    }

    @Override
    public void result(String name) {
        // Parsing and conversion share one catch: text such as "abc", or null, throws. The height
        // then stays unchanged, and the stack trace prints only when debugExp is set.
        try {
            double val = SettingsManager.getInstance().getMetersValueFromValue(owner.activity,
                    Float.valueOf(name));
            MapsFragment.updateWayPointHeight(owner.fragment, owner.activity, owner.latitude,
                    owner.longitude, val);
        } catch (Exception e) {
            if (UtilsDebug.debugExp) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The two- and three-argument results are ignored; only the single value is used here.
     */
    @Override
    public void result(String nickname, String date) {

    }

    @Override
    public void result(String name, String nickname, String date) {

    }
}

/*
 * Maps MapsManager.FlyGearsMode constants by ordinal to case numbers, filled once when the class
 * loads: GEARS_ADVANCED_MODE to 1 and GEARS_INTERMEDIATE_MODE to 2.
 */
package unnamed;

import com.talsavia.apps.pno.controller.MapsManager;

public class FlyGearsSwitchMap
{
    public static final int[] $SwitchMap$com$talsavia$apps$pno$controller$MapsManager$FlyGearsMode = new int[MapsManager.FlyGearsMode.values().length];

    static {
        // A constant missing at run time throws NoSuchFieldError; it is caught, so that slot stays
        // 0 and matches no case.
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$MapsManager$FlyGearsMode[MapsManager.FlyGearsMode.GEARS_ADVANCED_MODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$MapsManager$FlyGearsMode[MapsManager.FlyGearsMode.GEARS_INTERMEDIATE_MODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}

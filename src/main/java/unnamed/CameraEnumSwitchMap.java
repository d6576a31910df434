/*
 * Builds three lookup tables that turn the ordinal of a CameraManager enum constant into a fixed
 * case number starting at 1: one for CyclicRec, one for NetworkCachingSize and one for
 * MovieLiveSize. The static initializer fills all three once, when the class loads. Callers index
 * a table with constant.ordinal() to get a number a switch can branch on. The numbers are tied to
 * constant names rather than positions, so reordering or inserting enum constants leaves them
 * unchanged.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;

public class CameraEnumSwitchMap
{
    /**
     * Sized from values().length so every CyclicRec ordinal is a valid index; a slot not assigned
     * below stays 0, which matches no case number.
     */
    public static final int[] $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$CyclicRec = new int[CameraManager.CyclicRec.values().length];
    /**
     * Declared without an initializer and assigned in the static block before any of its entries
     * are written.
     */
    public static final int[] $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize;
    /**
     * Also assigned in the static block, after the NetworkCachingSize entries are filled.
     */
    public static final int[] $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$MovieLiveSize;

    static {
        // Each assignment sits in its own try. A constant missing from the enum at run time then
        // raises NoSuchFieldError for that entry only, its slot stays 0, and the remaining entries
        // are still written.
        try {
            // For example, if MOVIE_CYCLICREC_OFF has ordinal 0, slot 0 gets 1; OFF, 3MIN, 5MIN
            // and 10MIN map to 1 through 4 whatever their ordinals are.
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$CyclicRec[CameraManager.CyclicRec.MOVIE_CYCLICREC_OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$CyclicRec[CameraManager.CyclicRec.MOVIE_CYCLICREC_3MIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$CyclicRec[CameraManager.CyclicRec.MOVIE_CYCLICREC_5MIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$CyclicRec[CameraManager.CyclicRec.MOVIE_CYCLICREC_10MIN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Gets its own length because NetworkCachingSize may have a different number of constants
        // than CyclicRec.
        $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize = new int[CameraManager.NetworkCachingSize.values().length];
        try {
            // The twenty-one caching constants get 1 to 21 in the listed order, from NC_0 up to
            // NC_3000. If NC_50 had ordinal 7, slot 7 would hold 2.
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize[CameraManager.NetworkCachingSize.NC_0.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize[CameraManager.NetworkCachingSize.NC_50.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize[CameraManager.NetworkCachingSize.NC_100.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize[CameraManager.NetworkCachingSize.NC_150.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize[CameraManager.NetworkCachingSize.NC_200.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize[CameraManager.NetworkCachingSize.NC_300.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize[CameraManager.NetworkCachingSize.NC_350.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize[CameraManager.NetworkCachingSize.NC_400.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize[CameraManager.NetworkCachingSize.NC_500.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize[CameraManager.NetworkCachingSize.NC_600.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize[CameraManager.NetworkCachingSize.NC_700.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize[CameraManager.NetworkCachingSize.NC_800.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize[CameraManager.NetworkCachingSize.NC_900.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize[CameraManager.NetworkCachingSize.NC_1000.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize[CameraManager.NetworkCachingSize.NC_1100.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize[CameraManager.NetworkCachingSize.NC_1200.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize[CameraManager.NetworkCachingSize.NC_1300.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize[CameraManager.NetworkCachingSize.NC_1400.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize[CameraManager.NetworkCachingSize.NC_1500.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize[CameraManager.NetworkCachingSize.NC_2000.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$NetworkCachingSize[CameraManager.NetworkCachingSize.NC_3000.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        // Five constants, from MOVIE_LIVE_SIZE_720P to MOVIE_LIVE_SIZE_QVGA, map to 1 through 5 in
        // the listed order.
        $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$MovieLiveSize = new int[CameraManager.MovieLiveSize.values().length];
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$MovieLiveSize[CameraManager.MovieLiveSize.MOVIE_LIVE_SIZE_720P.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$MovieLiveSize[CameraManager.MovieLiveSize.MOVIE_LIVE_SIZE_WVGA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$MovieLiveSize[CameraManager.MovieLiveSize.MOVIE_LIVE_SIZE_VGA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$MovieLiveSize[CameraManager.MovieLiveSize.MOVIE_LIVE_SIZE_360P.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talsavia$apps$pno$controller$CameraManager$MovieLiveSize[CameraManager.MovieLiveSize.MOVIE_LIVE_SIZE_QVGA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * A list of bitmap slots that frees bitmaps outside an in-use index window through the manager,
 * keeping its accounting in step.
 */
package oc.bitmap;

import java.util.ArrayList;

/**
 * 封闭队列，防止OutOfMemoryData
 *
 */
public class BitmapDataSet
        extends ArrayList<BitmapData>
{
    private BitmapSpyManager spyManager;

    private int topIndex;
    private int bottomIndex;

    public BitmapDataSet(BitmapSpyManager manager)
    {
        spyManager = manager;
        topIndex = bottomIndex = 0;
    }

    public void setTopUsingIndex(int top) {
        topIndex = top;
    }

    public void setBottomUsingIndex(int bottom) {
        bottomIndex = bottom;
    }

    /**
     * Recycles bitmaps below topIndex or above bottomIndex, or all when urgent, and nulls each
     * slot so a loader redecodes it. Example: top 3, bottom 7 frees slots 0 to 2 and 8 on.
     */
    public void release(boolean bUrgent) {
        if(spyManager != null) {
            int i = 0;
            for(BitmapData data : this) {
                // 紧急释放或者超出使用区间的都可以释放掉
                if((bUrgent || i < topIndex || i > bottomIndex)
                        && data.bmp != null
                        && !data.bmp.isRecycled()) {
                    spyManager.recycle(data.bmp);
                    data.bmp = null;
                }

                i++;
            }
        }
    }
}

/*
 * Holds one bitmap slot and the flag loaders set while filling it.
 */
package oc.bitmap;

import android.graphics.Bitmap;

/**
 * 标志一个图片
 *
 */
public class BitmapData
{
    // 图片资源
    public Bitmap bmp;
    // 是否正在被更新
    public boolean bUpdate;

    /**
     * Copies the bitmap as a mutable bitmap in the same config, so the two objects share no
     * pixels.
     */
    public BitmapData(BitmapData b)
    {
        bUpdate = b.bUpdate;
        bmp = b.bmp.copy(b.bmp.getConfig(), true);
    }

    public BitmapData(Bitmap bmp, boolean bUpdate)
    {
        this.bUpdate = bUpdate;
        this.bmp = bmp;
    }

    public BitmapData()
    {
        bmp = null;
        bUpdate = false;
    }
}

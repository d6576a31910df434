/*
 * Loads bitmaps into ImageViews asynchronously by posting a BitmapTask to a Handler and marking
 * the view with an AsyncDrawable that shows the loading bitmap and carries that task. A later
 * request for the same view reads the task back from the drawable to drop stale work or skip a
 * duplicate. The adapter overrides report no rows.
 */
package com.talsavia.apps.hc.bitmaps;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talsavia.apps.hc.bitmaps.UtilsBitmap.BitmapTask;
import com.talsavia.apps.hc.bitmaps.UtilsBitmap.BitmapTask.OtherDecoder;
import com.talsavia.apps.hc.bitmaps.UtilsBitmap.BitmapTask.Type;
import com.talsavia.apps.hc.util.UtilsString;

import unnamed.AsyncDrawable;

/**
 * 外部加载图片可参考,图片缓存的内存大小
 * @see DisLruCacheManager#getMemoryCacheSize()
 *
 */
public class CachedImageAdapter extends BaseAdapter
{
	/**
	 * Returns true when a new task should be posted. Example: a view pending "a.png" asked for
	 * "b.png" has its old task removed and gets true; asked for "a.png" again it gets false and
	 * keeps the running request. Null arguments also give false.
	 */
	public static boolean cancelPotentialWork(Handler handler, String data, ImageView imageView)
	{
		if(handler == null || data == null || imageView == null) return false;
		
        final BitmapTask bitmapTask = getBitmapTask(imageView);

        if (bitmapTask != null)
        {
        	//如果与目前需要加载的图片不一致则取消原来的
            final String bitmapData = bitmapTask.getData();
            // If bitmapData is not yet set or it differs from the new data
            if (!UtilsString.equals(data, bitmapData))
            {
            	//移除原来的
            	handler.removeCallbacks(bitmapTask);
            }
            else
            {
            	return false;
            }
        }

        return true;
	}

	/**
	 * Only an AsyncDrawable carries a task; any other drawable means nothing is pending.
	 */
	private static BitmapTask getBitmapTask(ImageView imageView)
	{
		if(imageView != null)
		{
			Drawable drawable = imageView.getDrawable();
	        if (drawable instanceof AsyncDrawable)
	        {
	        	return ((AsyncDrawable)drawable).getBitmapTask();
	        }
		}
        return null;
	}
	
	public void loadBitmap(Handler handler, String data, OtherDecoder otherDecoder, Type type, 
    		Bitmap loadingBitmap, ImageView imageView, int width, int height
    		) 
	{
		if(imageView == null) return;
		
		// Without data or a handler nothing can load, so the placeholder is shown directly.
		if(data == null || handler == null)
		{
			imageView.setImageBitmap(loadingBitmap);
			return;
		}
		
        if (cancelPotentialWork(handler, data, imageView))
        {
	        final BitmapTask bitmapWorkerTask = new BitmapTask(data, otherDecoder, type, imageView, width, height);
	        final AsyncDrawable asyncDrawable = new AsyncDrawable(imageView.getResources(), loadingBitmap, bitmapWorkerTask);
	        imageView.setImageDrawable(asyncDrawable);
	
	        if (handler != null)
	        {
	        	//先移除已post过的同一任务，再重新post
	        	handler.removeCallbacks(bitmapWorkerTask);
	        	handler.post(bitmapWorkerTask);
	        }
        }
	}
	
	@Override
	public int getCount()
	{
		return 0;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return null;
	}
	
}

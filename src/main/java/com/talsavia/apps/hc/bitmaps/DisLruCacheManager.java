/*
 * Caches bitmaps in two layers, an in-memory LruCacheManager and a SimpleDiskCache opened lazily
 * on the first call with a context, with all access serialized on one lock. Adding writes to
 * memory and, if the key is absent, to disk; lookups read the disk cache. The disk cache lives
 * under the external cache dir when storage is mounted, otherwise the internal one, and is opened
 * with the app's versionCode.
 */
package com.talsavia.apps.hc.bitmaps;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;

import com.talsavia.apps.hc.util.UtilsString;

import java.io.File;
import java.io.InputStream;

public class DisLruCacheManager
{
    /**
     * Empty array used only as the monitor for synchronized, wait and notifyAll.
     */
    private byte[] lock = new byte[0];

    private SimpleDiskCache diskCache;

    /**
     * Cleared after the first open attempt even if it failed, so threads waiting in
     * getBitmapFromMemCache are released.
     */
    private boolean initializing = true;

    private LruCacheManager memoryCache = new LruCacheManager();

    /**
     * 手机内存分配的四分之一，可根据应用需要修改(4)分母
     */
    private int getMemoryCacheSize()
    {
        long maxMemory = Runtime.getRuntime().maxMemory();
        // Example: a 256 MB heap limit gives 64 MB; the result is passed as the disk cache's
        // maximum size.
        int memoryCacheSize = (int) (maxMemory / 4L);
        return memoryCacheSize;
    }

    private File getDiskCacheDir(Context context)
    {
        // 采用序列化到sdcard上缓存策略
        boolean externalStorageAvailable = Environment.MEDIA_MOUNTED
                .equals(Environment.getExternalStorageState());
        final String cachePath;
        if (externalStorageAvailable)
        { 
            cachePath = context.getExternalCacheDir().getPath();
        } 
        else
        {
            cachePath = context.getCacheDir().getPath();
        }

        File diskCacheDir = new File(cachePath + File.separator + "diskLruCache");
        return diskCacheDir;
    }

    public SimpleDiskCache getDiskLruCache(Context context)
    {
    	if(context == null) return null;
    	
        synchronized (lock)
        {
            if (diskCache == null)
            { // 已经存在则不用
                // Stays 0 if the package lookup fails, and the open is still attempted.
                int appVersion = 0;
                try
                {
                    appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                }
                catch (PackageManager.NameNotFoundException e1)
                {
                    e1.printStackTrace();
                }
                try
                {
                    File diskCacheDir = getDiskCacheDir(context);
                    int maxCacheSize = getMemoryCacheSize();
                    diskCache = SimpleDiskCache.open(diskCacheDir, appVersion, maxCacheSize);
                }
                catch (Exception e)
                {
                	e.printStackTrace();
                }
                // If open threw, diskCache stays null, this call returns null and the next call
                // tries again.
                initializing = false;
                lock.notifyAll(); // 唤醒等待的线程
            }
            return diskCache;
        }
    }

    public void addBitmapToMemoryCache(Context context,String key, Bitmap bitmap)
    {
        synchronized (lock)
        {
            // The nested lock inside getDiskLruCache re-enters the monitor already held here.
            SimpleDiskCache diskLruCache = getDiskLruCache(context);
            memoryCache.addBitmapToMemoryCache(key, bitmap);
            try
            {
            	// A key already on disk is not rewritten, so a new bitmap under an existing key
            	// updates memory only.
            	if(diskLruCache != null && !diskLruCache.contains(key))
            	{
	                InputStream inputStream = UtilsBitmap.getStream(bitmap);
	                diskLruCache.put(key, inputStream);
	                UtilsString.closeStream(inputStream);
            	}
            }
            catch (Exception e)
            {
            	e.printStackTrace();
            }
           
        }
    }
    
    public Bitmap getBitmapFromMemCache(Context context, String key)
    {
        synchronized (lock)
        {
            SimpleDiskCache diskLruCache = getDiskLruCache(context);
            // With a non-null context, getDiskLruCache on this same thread has already cleared the
            // flag, so this wait only matters if the flag is set again; a null context never waits.
            // An interrupt is swallowed and the wait continues.
            while (initializing && context != null)
            {
                try
                {
                    lock.wait();
                }
                catch (InterruptedException e)
                {}
            }
            try
            {
                if (diskLruCache != null)
                {
                    // Lookups skip the memory layer; a miss, a null disk cache or an exception all
                    // return null.
                    SimpleDiskCache.BitmapEntry entry = diskLruCache.getBitmap(key);
                    if (entry != null)
                    {
                        return entry.getBitmap();
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }
    }
}

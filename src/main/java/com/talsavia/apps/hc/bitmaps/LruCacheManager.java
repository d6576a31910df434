package com.talsavia.apps.hc.bitmaps;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory bitmap cache limited to a quarter of the heap, counted in bitmap bytes.
 */
public class LruCacheManager {
    /**
     * The limit and sizeOf are both in bytes, so a 256 MB heap allows 64 MB of bitmaps.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 4)) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    };

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // An existing entry for the key is kept, never replaced.
        if (key != null && bitmap != null && cache.get(key) == null) {
            cache.put(key, bitmap);
        }
    }
}

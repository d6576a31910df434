package com.talsavia.apps.hc.bitmaps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.hc.util.UtilsFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.apache.http.HttpEntity;

import unnamed.AsyncDrawable;

public class UtilsBitmap {

    /**
     * Renders a view that is not attached anywhere (e.g. a freshly inflated marker layout) at its
     * own wrap-content size. Null when it measures empty.
     */
    public static Bitmap loadBitmapFromView(View view) {
        if (view == null) {
            return null;
        }
        // UNSPECIFIED lets the view take its wrap-content size, since a detached view has no
        // parent to measure it.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        // Bitmap.createBitmap throws for a zero width or height.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // layout() gives the view and its children their positions, which draw() then uses.
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The bitmap encoded as PNG, as a stream; null for no bitmap. */
    public static InputStream bitmapToPngInputStream(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored. The whole image is held in memory.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /** The bitmap's bytes for storing in a cache (PNG). */
    public static InputStream getStream(Bitmap bitmap) {
        return bitmapToPngInputStream(bitmap);
    }

    public static Bitmap loadBitmapFromFile(String path) {
        return loadBitmapFromFile(path, -1, -1);
    }

    /**
     * Decodes a file, subsampled by a power of two while both sides stay at least width x height
     * (0 or less: full size). Null when the file is not an image.
     */
    public static Bitmap loadBitmapFromFile(String path, int width, int height) {
        if (path == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (width > 0 && height > 0) {
                // This first pass reads only the size and allocates no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int sample = 1;
                // For example, a 4000 x 3000 file asked at 1000 x 750 gets sample 4 and decodes at
                // 1000 x 750. Asked at 1200 x 900 it gets sample 2 and decodes at 2000 x 1500.
                while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                    sample *= 2;
                }
                // This must be reset, or the second decode returns no bitmap.
                options.inJustDecodeBounds = false;
                options.inSampleSize = sample;
            }
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            if (UtilsDebug.debugExp) {
                e.printStackTrace();
            }
            // Running out of memory gives null, like a file that does not decode.
            return null;
        }
    }

    /** Decodes the body of an HTTP reply; null when it is not an image. */
    public static Bitmap loadBitmapFromStream(HttpEntity entity) {
        if (entity == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = entity.getContent();
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            if (UtilsDebug.debugExp) {
                e.printStackTrace();
            }
            return null;
        } finally {
            // The stream is closed on every path, and a failing close is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Loads one image into an ImageView off the UI thread (posted to a worker handler by
     * CachedImageAdapter). The result is shown only if the view still waits for this task.
     */
    public static class BitmapTask implements Runnable {
        public enum Type {
            /** data is a local file path */
            TYPE_FILE,
            /** data is a URL, downloaded once into the cache folder */
            TYPE_URL
        }

        /** Decodes files that BitmapFactory cannot, such as video thumbnails. */
        public interface OtherDecoder {
            Bitmap localFile(String path);
        }

        private final String data;
        private final OtherDecoder otherDecoder;
        private final Type type;
        /**
         * The reference is weak so a queued task does not keep a discarded view alive. Only the
         * application context is kept, for the same reason.
         */
        private final WeakReference<ImageView> imageViewReference;
        private final Context context;
        private final int width;
        private final int height;

        public BitmapTask(String data, OtherDecoder otherDecoder, Type type, ImageView imageView, int width, int height) {
            this.data = data;
            this.otherDecoder = otherDecoder;
            this.type = type;
            this.imageViewReference = new WeakReference<ImageView>(imageView);
            this.context = imageView.getContext().getApplicationContext();
            this.width = width;
            this.height = height;
        }

        public String getData() {
            return data;
        }

        @Override
        public void run() {
            // Skips the download and the decode when the view is already gone.
            if (imageViewReference.get() == null) {
                return;
            }
            String path = data;
            if (type == Type.TYPE_URL) {
                path = UtilsFile.saveUriToFile(data, context);
            }
            Bitmap bitmap = null;
            // A null path leaves the bitmap null, and nothing is shown.
            if (path != null) {
                // Videos go straight to otherDecoder. Other files try BitmapFactory first and fall
                // back to it.
                if (otherDecoder != null && UtilsFile.isVideoString(path)) {
                    bitmap = otherDecoder.localFile(path);
                } else {
                    bitmap = loadBitmapFromFile(path, width, height);
                    if (bitmap == null && otherDecoder != null) {
                        bitmap = otherDecoder.localFile(path);
                    }
                }
            }
            // The view is read again because it may have been collected while decoding.
            final ImageView imageView = imageViewReference.get();
            if (bitmap != null && imageView != null) {
                final Bitmap result = bitmap;
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        Drawable drawable = imageView.getDrawable();
                        // The view may since have been given another task. Only the task its
                        // AsyncDrawable names may set the bitmap, so late results are dropped.
                        if (drawable instanceof AsyncDrawable && ((AsyncDrawable) drawable).getBitmapTask() == BitmapTask.this) {
                            imageView.setImageBitmap(result);
                        }
                    }
                });
            }
        }
    }
}

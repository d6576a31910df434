/*
 * Stores streamed bytes as files and reads them back as bitmaps. open prepares the per-version
 * folder. put copies a stream into a temporary file, renames it onto the key's file, then trims
 * the folder. contains and getBitmap find a file through the same MD5 name. contains, put and
 * getBitmap all lock on the instance, so trim never runs during a read or write made through the
 * same object.
 */
package com.talsavia.apps.hc.bitmaps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Files in one folder (a sub-folder per app version), one per key, named by the key's MD5. When
 * the folder grows past maxSize the least recently written files are removed.
 */
public class SimpleDiskCache {
    private final File dir;
    /**
     * Limit in bytes, compared in trim with the summed lengths of all files in the folder.
     */
    private final long maxSize;

    private SimpleDiskCache(File dir, long maxSize) {
        this.dir = dir;
        this.maxSize = maxSize;
    }

    /**
     * An existing folder is reused as it is, and the folders of other version numbers are not
     * touched.
     */
    public static SimpleDiskCache open(File dir, int appVersion, long maxSize) throws IOException {
        File versionDir = new File(dir, String.valueOf(appVersion));
        if (!versionDir.isDirectory() && !versionDir.mkdirs()) {
            throw new IOException("cannot create " + versionDir);
        }
        return new SimpleDiskCache(versionDir, maxSize);
    }

    public static class BitmapEntry {
        private final Bitmap bitmap;

        BitmapEntry(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    /**
     * The hex MD5 of the UTF-8 key gives a fixed 32-character name whatever the key's length or
     * characters. A null key throws NullPointerException, which the catch wraps in a
     * RuntimeException.
     */
    private File fileOf(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return new File(dir, sb.toString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public synchronized boolean contains(String key) {
        return fileOf(key).isFile();
    }

    public synchronized void put(String key, InputStream in) throws IOException {
        File file = fileOf(key);
        // Copying into a .tmp sibling first means an interrupted copy never leaves a partial file
        // under the key's name.
        File tmp = new File(file.getPath() + ".tmp");
        OutputStream out = new FileOutputStream(tmp);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            out.close();
        }
        // On failure the temporary file is removed, so it does not count toward the size in trim.
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("cannot write " + file);
        }
        trim();
    }

    /** The cached bitmap, or null when the key is absent or the file does not decode. */
    public synchronized BitmapEntry getBitmap(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        return bitmap == null ? null : new BitmapEntry(bitmap);
    }

    private void trim() {
        // listFiles returns null when the folder is gone or unreadable, and nothing is trimmed
        // then.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        if (total <= maxSize) {
            return;
        }
        // Sorted oldest modification time first, and the loop deletes from the front until the
        // total fits. Example: with maxSize 100 and files of 60 (oldest), 50 and 30 bytes, the
        // total is 140; deleting the 60 leaves 80 and the loop stops.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.valueOf(a.lastModified()).compareTo(b.lastModified());
            }
        });
        for (File f : files) {
            if (total <= maxSize) {
                break;
            }
            total -= f.length();
            f.delete();
        }
    }
}

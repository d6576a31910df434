/*
 * Instance helpers with no fields: two parsers that read a timestamp from the start of a string as
 * UTC epoch milliseconds, returning -1 for null or unparsable text, and a video thumbnail loader.
 * Any instance can be used, and nothing is shared between calls.
 */
package com.talsavia.apps.hc.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class UtilsVideo {
    public long getDateTime(String str) {
        long result;
        if (str != null) {

            // parse(String, ParsePosition) returns null instead of throwing and reads only from
            // position 0, so any characters after the matched pattern are ignored.
            ParsePosition pos = new ParsePosition(0);
            SimpleDateFormat formatter = null;
            try {
                formatter = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                // Using UTC makes the result independent of the device time zone.
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date strtodate = formatter.parse(str, pos);
                if (strtodate != null) {
                    result = strtodate.getTime();
                } else {
                    result = -1;
                }
            } catch (IllegalArgumentException e) {
                // 防止抛出异常的奇怪解析方式
                result = -1;
            }
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * Parses compact stamps shaped 'yyyy_MMdd_HHmmss' the same way. The stamp must begin the
     * string, so any prefix makes the result -1.
     */
    public long getCameraDateTime(String str) {
        long result;
        if (str != null) {
            ParsePosition pos = new ParsePosition(0);
            SimpleDateFormat formatter = null;
            try {
                formatter = new SimpleDateFormat(
                        "yyyy_MMdd_HHmmss");
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date strtodate = formatter.parse(str, pos);
                if (strtodate != null) {
                    result = strtodate.getTime();
                } else {
                    result = -1;
                }
            } catch (IllegalArgumentException e) {
                // 防止抛出异常的奇怪解析方式
                result = -1;
            }
        } else {
            result = -1;
        }
        return result;
    }
    
    /**
     * Decodes a small MINI_KIND frame thumbnail from the video file. A null path or a thrown
     * exception gives null, and ThumbnailUtils can itself return null for unreadable files.
     */
    public Bitmap videoThumbnail(String path) {
        Bitmap bitmap = null;
        if (path != null) {
            try {
                bitmap = ThumbnailUtils.createVideoThumbnail(path,
                        MediaStore.Images.Thumbnails.MINI_KIND);
            } catch (Exception e) {
                if (UtilsDebug.debugExp) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
   
}

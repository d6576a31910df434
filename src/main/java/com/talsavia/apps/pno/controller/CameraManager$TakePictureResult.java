package com.talsavia.apps.pno.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.talsavia.apps.hc.util.UtilsJson$JsonBase;
import com.talsavia.apps.hc.util.UtilsNet;
import com.talsavia.apps.hc.util.UtilsNet$DataHttpResponse;
import com.talsavia.apps.hc.util.UtilsXmlPull;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public final class CameraManager$TakePictureResult extends UtilsJson$JsonBase {
        public String name;
        public String fPath;
        public String rPath;
        public String thumbnail;
        public Bitmap bitmap;
        public int status;
        public int freePicNum;
        /**
         * Fills this object from the camera's XML reply and returns it for chaining. A null or
         * unparsable xml leaves every field unchanged. With loadBmp the thumbnail is fetched over
         * HTTP on the calling thread.
         */
        public CameraManager$TakePictureResult parseXml(String xml,boolean loadBmp) {
            if (xml != null) {
                XmlPullParser p = UtilsXmlPull.newXmlPullParser(xml);
                if (p != null) {
                    status = UtilsXmlPull.getXmlTagTextAsInteger(p, CameraManager$Keys.Status.name());
                    name = UtilsXmlPull.getXmlTagText(p, CameraManager$Keys.NAME.name());
                    fPath = UtilsXmlPull.getXmlTagText(p, CameraManager$Keys.FPATH.name());
                    freePicNum = UtilsXmlPull.getXmlTagTextAsInteger(p, CameraManager$Keys.FREEPICNUM.name());
                    if (fPath != null) {
                        // Turns a device path into a URL path, so "A:\\DCIM\\x.JPG" becomes
                        // "/DCIM/x.JPG". An empty result sets no thumbnail or raw path.
                        String path = fPath.replace("A:", "").replace("\\", "/");
                        if (!TextUtils.isEmpty(path)) {                            
                            thumbnail = CameraManager$Command.getWifiAppFileCommandPlayback(4001, path);
                            rPath = CameraManager$Command.getWifiAppFileCommandPlaybackRaw(path);                            
                        }
                    }
                    // thumbnail may still hold a value from an earlier parse when this reply had
                    // no FPATH.
                    if (thumbnail != null) {
                    	if (loadBmp) {
	                        UtilsNet$DataHttpResponse response = UtilsNet.httpGetData(thumbnail);
	                        if (response != null) {
	                            InputStream is;
	                            try {
	                                is = response.getInputStream();
	                                if (is != null) {
	                                    // bitmap stays as it was when the stream is null or the
	                                    // read fails.
	                                    bitmap = BitmapFactory.decodeStream(is);
	                                }
	                            } catch (IOException e) {
	                                e.printStackTrace();
	                            }
	                            // Closes the response on success and on IOException alike.
	                            UtilsNet.closeStream(response);
	                       }
                    	}
                    }
                }
            }
            return this;
        }
    }

package com.talsavia.apps.hc.util;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import unnamed.TrafficStatsUpdater;

/**
 * Plain HTTP over Apache HttpClient, one connection per request. Requests that fail before a
 * response arrives give null.
 */
public class UtilsNet {
    /**
     * Both in ms: 15 s to connect, 30 s of silence while reading. execute() falls back to these
     * when a caller passes 0 or less.
     */
    public static final int CONNECT_TIMEOUT = 15 * 1000;
    public static final int SOCKET_TIMEOUT = 30 * 1000;

    /** Per-second traffic of this app, sampled by TrafficStatsUpdater. */
    public interface TrafficStatsListener {
        /** Bytes sent and received during the last second. */
        void onUpdate(long sent, long received);

        /** Bytes sent and received since tracking started, and the tracking time in ms. */
        void total(long sent, long received, long time);
    }

    /**
     * These counters are reset to zero by startTrafficTrack. trackStartTime is wall-clock ms at
     * that call.
     */
    public long bytesSent;
    public long bytesReceived;
    public long lastBytesSent;
    public long lastBytesReceived;
    public long trackStartTime;
    public TrafficStatsListener listener;
    public Handler handler;

    /**
     * Starts sampling the app's traffic once a second on handler; the listener is called there.
     */
    public void startTrafficTrack(TrafficStatsListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
        bytesSent = bytesReceived = 0;
        lastBytesSent = lastBytesReceived = 0;
        trackStartTime = System.currentTimeMillis();
        // With a null handler nothing is posted, so the listener is never called.
        if (handler != null) {
            handler.post(new TrafficStatsUpdater(this));
        }
    }

    /**
     * An open HTTP response: status, headers and a body that is either streamed or read whole.
     * close() releases the connection.
     */
    public static class DataHttpResponse {
        private final HttpClient client;
        private final HttpResponse response;

        DataHttpResponse(HttpClient client, HttpResponse response) {
            this.client = client;
            this.response = response;
        }

        public int getStatusCode() {
            return response.getStatusLine().getStatusCode();
        }

        public HttpEntity getHttpEntity() {
            return response.getEntity();
        }

        public InputStream getInputStream() throws IOException {
            HttpEntity entity = response.getEntity();
            return entity == null ? null : entity.getContent();
        }

        /** The Content-Length, or -1 when unknown. */
        public long getContentLength() {
            HttpEntity entity = response.getEntity();
            return entity == null ? -1 : entity.getContentLength();
        }

        /** The whole body as text (UTF-8 unless the reply names a charset), or null. */
        public String read() {
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                try {
                    // The body can be read only once. After read(), the stream from getInputStream
                    // is used up.
                    return EntityUtils.toString(entity, "UTF-8");
                } catch (IOException e) {
                    if (UtilsDebug.debugExp) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        public void close() {
            // Drains what is left of the body before shutting down the client. Each response owns
            // the client made for it, so this frees the connection.
            EntityUtils.consumeQuietly(response.getEntity());
            client.getConnectionManager().shutdown();
        }
    }

    public static boolean isStatusCodeSuccess(int code) {
        // Only 2xx counts. A 3xx that was not followed is a failure too.
        return code >= 200 && code < 300;
    }

    public static void closeStream(DataHttpResponse response) {
        if (response != null) {
            response.close();
        }
    }

    /**
     * GET whose body is returned as text when the status is 2xx; otherwise null.
     */
    public static String httpGetString(String url) {
        DataHttpResponse response = httpGetData(url);
        String result = null;
        if (response != null) {
            if (isStatusCodeSuccess(response.getStatusCode())) {
                result = response.read();
            }
            // Closed on every status, not only 2xx, so the client made for this request is always
            // shut down.
            response.close();
        }
        return result;
    }

    public static DataHttpResponse httpGetData(String url) {
        return httpGetData(url, CONNECT_TIMEOUT, SOCKET_TIMEOUT);
    }

    /**
     * GET with the given connect and read timeouts in ms (0 or less keeps the defaults). The
     * caller must close the response.
     */
    public static DataHttpResponse httpGetData(String url, long connectTimeout, long socketTimeout) {
        URI uri = toUri(url);
        if (uri == null) {
            return null;
        }
        return execute(new HttpGet(uri), connectTimeout, socketTimeout);
    }

    /**
     * POST of params as an application/x-www-form-urlencoded UTF-8 body. The caller must close
     * the response.
     */
    public static DataHttpResponse httpPostParams(HashMap<String, String> params, String url, Context context) {
        URI uri = toUri(url);
        if (uri == null) {
            return null;
        }
        HttpPost post = new HttpPost(uri);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                pairs.add(new BasicNameValuePair(e.getKey(), e.getValue()));
            }
        }
        try {
            post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this is not reached in practice.
            throw new RuntimeException(e);
        }
        return execute(post, CONNECT_TIMEOUT, SOCKET_TIMEOUT);
    }

    private static DataHttpResponse execute(HttpRequestBase request, long connectTimeout, long socketTimeout) {
        HttpParams params = new BasicHttpParams();
        // A timeout of 0 or less takes the default: connectTimeout 0 gives 15000 ms.
        HttpConnectionParams.setConnectionTimeout(params, (int) (connectTimeout > 0 ? connectTimeout : CONNECT_TIMEOUT));
        HttpConnectionParams.setSoTimeout(params, (int) (socketTimeout > 0 ? socketTimeout : SOCKET_TIMEOUT));
        HttpClient client = new DefaultHttpClient(params);
        try {
            // On success the client passes to the response, and its close() shuts the client down.
            return new DataHttpResponse(client, client.execute(request));
        } catch (IOException e) {
            if (UtilsDebug.debugExp) {
                e.printStackTrace();
            }
            // No response will own the client, so it is shut down here.
            client.getConnectionManager().shutdown();
            return null;
        }
    }

    /**
     * Callers build URLs by plain concatenation (JSON in the query, raw SSIDs), so characters a
     * URI may not hold are percent-encoded as UTF-8, as a browser would.
     */
    static URI toUri(String url) {
        if (url == null) {
            return null;
        }
        try {
            // A well-formed URL is used as is, keeping any %XX escapes it already has. Only a
            // syntax error re-encodes the whole string.
            return new URI(url);
        } catch (URISyntaxException e) {
            StringBuilder sb = new StringBuilder();
            try {
                for (byte b : url.getBytes("UTF-8")) {
                    // Makes the byte unsigned: -61 becomes 195 (0xC3).
                    int c = b & 0xFF;
                    // Printable ASCII other than space and the listed characters is kept,
                    // including '%', '#' and '?'. For example "a b" gives "a%20b", and "é" (UTF-8
                    // C3 A9) gives "%C3%A9".
                    if (c > 0x20 && c < 0x7F && "\"<>\\^`{|}[]".indexOf(c) < 0) {
                        sb.append((char) c);
                    } else {
                        sb.append('%').append(String.format("%02X", c));
                    }
                }
                // This can still fail, e.g. on a '%' not followed by two hex digits. The result is
                // then null.
                return new URI(sb.toString());
            } catch (Exception e2) {
                if (UtilsDebug.debugExp) {
                    e2.printStackTrace();
                }
                return null;
            }
        }
    }
}

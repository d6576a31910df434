/*
 * Web view client for the map page. It answers requests for four marker images with PNGs made from
 * the fragment's current bitmaps, and it stops the web view from following any link. It tracks
 * loading through MapsFragment.setPageLoading, passing false when a page starts and true when one
 * finishes. After a real page finishes, it sends the screen density to the page's setDensity
 * script and then tells the fragment the page is ready.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talsavia.apps.hc.bitmaps.UtilsBitmap;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.hc.util.UtilsFile;
import com.talsavia.apps.pno.ui.MapsFragment;

import java.nio.charset.Charset;

public class MapWebViewClient extends WebViewClient {

    final MapsFragment fragment;
    final FragmentActivity activity;
    final View view;

    public MapWebViewClient(final MapsFragment fragment, final FragmentActivity activity, final View view) {
        this.fragment = fragment;
        this.activity = activity;
        this.view = view;
    }

    @SuppressWarnings("deprecation")
    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
        if (UtilsDebug.debug) {
            Log.d(MapsFragment.tag, "shouldInterceptRequest " + url);
        }
        // Matches on the URL's suffix. The suffixes are distinct, since a URL ending in
        // maps_selected_way_point_left.png does not end in maps_selected_way_point.png, so branch
        // order does not matter; unmatched or null URLs go to the default loader.
        if(url != null) {
            if(url.endsWith("maps_selected_way_point.png")) {
                return new WebResourceResponse(UtilsFile.fileMimeType(url), Charset.defaultCharset().name(),
                        UtilsBitmap.bitmapToPngInputStream(MapsFragment.selectedWayPointBitmap(fragment)));
            }
            if(url.endsWith("maps_selected_way_point_left.png")) {
                return new WebResourceResponse(UtilsFile.fileMimeType(url), Charset.defaultCharset().name(),
                        UtilsBitmap.bitmapToPngInputStream(MapsFragment.selectedWayPointLeftBitmap(fragment)));
            }
            if(url.endsWith("maps_selected_way_point_right.png")) {
                return new WebResourceResponse(UtilsFile.fileMimeType(url), Charset.defaultCharset().name(),
                        UtilsBitmap.bitmapToPngInputStream(MapsFragment.selectedWayPointRightBitmap(fragment)));
            }
            if(url.endsWith("maps_uav_location.png")) {
                // The bitmap is read and encoded under the fragment's UAV-location lock, because
                // WebView calls this method off the UI thread.
                synchronized (MapsFragment.getUavLocationLock(fragment)) {
                    return new WebResourceResponse(UtilsFile.fileMimeType(url), Charset.defaultCharset().name(),
                            UtilsBitmap.bitmapToPngInputStream(MapsFragment.uavLocationBitmap(fragment)));
                }
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        if (UtilsDebug.debug) {
            Log.d(MapsFragment.tag, "shouldOverrideUrlLoading " + url);
        }
        // Returning true keeps the web view from loading any new URL, so the map page stays in
        // place.
        return true;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        if (UtilsDebug.debug) {
            Log.d(MapsFragment.tag, "onPageFinished " + url);
        }
        // about:blank is skipped, so a blank load neither marks loading nor repeats the setup.
        if(!"about:blank".equals(url)) {
            MapsFragment.setPageLoading(this.fragment, true);
            final String function = "setDensity(%s);";
            // Density is the display's scale factor: 2.0 produces setDensity(2.0);, which is sent
            // before onPageReady.
            final String cmd = String.format(function, String.valueOf(activity.getResources().getDisplayMetrics().density));
            MapsFragment.evalJavascript(MapWebViewClient.this.fragment, cmd);
            MapsFragment.onPageReady(MapWebViewClient.this.fragment, MapWebViewClient.this.view);
        }
    }

    @Override
    public void onPageStarted(final WebView view, final java.lang.String url, final android.graphics.Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (UtilsDebug.debug) {
            Log.d(MapsFragment.tag, "onPageStarted " + url + " / " + favicon);
        }
        MapsFragment.setPageLoading(this.fragment, false);
    }
}

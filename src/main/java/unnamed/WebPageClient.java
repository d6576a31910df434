/*
 * Drives the webview fragment's progress animation from page load events.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talsavia.apps.pno.ui.MyWebviewFragment;

public class WebPageClient extends WebViewClient {
    final MyWebviewFragment fragment;

    public WebPageClient(MyWebviewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A new page resets progress to zero and sets a long duration of 15000 before the
        // animation is started again.
        fragment.progress = 0.0f;
        fragment.animDuration = 15000;
        MyWebviewFragment.startProgressAnimation(fragment);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Progress is not reset on finish; only the duration shrinks to 300 before the same
        // animation restarts.
        fragment.animDuration = 300;
        MyWebviewFragment.startProgressAnimation(fragment);
    }
}

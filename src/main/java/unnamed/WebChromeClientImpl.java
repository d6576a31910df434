/*
 * WebChromeClient that keeps the webview fragment but overrides nothing, so every callback keeps
 * its default behavior.
 */
package unnamed;

import android.webkit.WebChromeClient;

import com.talsavia.apps.pno.ui.MyWebviewFragment;

public class WebChromeClientImpl extends WebChromeClient {
    final MyWebviewFragment fragment;

    public WebChromeClientImpl(MyWebviewFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

/*
 * Click listener that leaves the webview fragment through NavigateFragments.onBackFragment on each
 * click; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MyWebviewFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class WebviewBackClickListener implements View.OnClickListener {
    final MyWebviewFragment fragment;

    public WebviewBackClickListener(MyWebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NavigateFragments.onBackFragment(fragment);
    }
}

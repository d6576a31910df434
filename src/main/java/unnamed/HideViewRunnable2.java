/*
 * Hides the video fragment's controlsView with GONE, reading the field at run time and doing
 * nothing while it is null.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MyVideoPlayerFragment;

public class HideViewRunnable2 implements Runnable {
    final MyVideoPlayerFragment fragment;

    public HideViewRunnable2(MyVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.controlsView != null)
            fragment.controlsView.setVisibility(View.GONE);
    }
}

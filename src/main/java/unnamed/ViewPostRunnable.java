/*
 * Posts a NoopRunnable to the fragment's root view queue; when the fragment has no view, such as
 * before its view is created, nothing is posted.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MyVideoPlayerFragment;

public class ViewPostRunnable implements Runnable {
    final MyVideoPlayerFragment fragment;

    public ViewPostRunnable(MyVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View fragmentView = fragment.getView();
        if (fragmentView != null) {
            fragmentView.post(new NoopRunnable(this));
        }
    }
}

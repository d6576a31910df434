/*
 * Shows a short toast on the UI thread and leaves the video player fragment through
 * NavigateFragments.onBackFragment.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.pno.ui.MyVideoPlayerFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class ShowSecondToastAndBackRunnable implements Runnable {
    final MyVideoPlayerFragment fragment;

    public ShowSecondToastAndBackRunnable(MyVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The activity is read before navigating; if the fragment is detached it is null, and only
        // the toast is skipped while navigation still happens.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null)
            activity.runOnUiThread(new ToastShowSecondRunnable(this, activity));
        NavigateFragments.onBackFragment(fragment);
    }
}

/*
 * Shows a short toast on the UI thread, then leaves the video player fragment through
 * NavigateFragments.onBackFragment.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.pno.ui.MyVideoPlayerFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class ShowToastAndBackRunnable implements Runnable {
    final MyVideoPlayerFragment fragment;

    public ShowToastAndBackRunnable(MyVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The activity is read before navigating; when it is null only the toast is skipped, and
        // the back navigation always runs.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null)
            activity.runOnUiThread(new ToastShowRunnable(this, activity));
        NavigateFragments.onBackFragment(fragment);
    }
}

/*
 * Re-shows the video player's controls for the stored view whenever that view is touched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talsavia.apps.pno.ui.MyVideoPlayerFragment;

public class VideoTouchListener implements View.OnTouchListener {
    final MyVideoPlayerFragment fragment;
    final View view;

    public VideoTouchListener(MyVideoPlayerFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        MyVideoPlayerFragment.showControlsOf(fragment, this.view);
        // Returning false leaves the touch unconsumed, so the view's own touch handling still runs
        // after the controls are shown.
        return false;
    }
}

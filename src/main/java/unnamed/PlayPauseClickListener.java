/*
 * On click, toggles playback through the fragment's playerHelper, then schedules
 * PlayPauseDelayRunnable on the captured view 300 milliseconds later to refresh the time labels.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MyVideoPlayerFragment;

public class PlayPauseClickListener implements View.OnClickListener {
    final MyVideoPlayerFragment fragment;
    final View view;

    public PlayPauseClickListener(MyVideoPlayerFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        fragment.playerHelper.playPause();
        view.postDelayed(new PlayPauseDelayRunnable(this), 300L);
    }
}

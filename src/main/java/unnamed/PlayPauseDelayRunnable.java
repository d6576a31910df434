/*
 * Runs after a play/pause click and refreshes the time labels using the fragment and view of its
 * parent listener.
 */
package unnamed;

import com.talsavia.apps.pno.ui.MyVideoPlayerFragment;

class PlayPauseDelayRunnable implements Runnable {
    final PlayPauseClickListener parent;

    PlayPauseDelayRunnable(PlayPauseClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        MyVideoPlayerFragment.updateTimeLabelsOf(parent.fragment, parent.view);
    }
}

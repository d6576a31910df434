package unnamed;

import android.view.View;
import android.widget.SeekBar;

import com.talsavia.apps.pno.ui.MyVideoPlayerFragment;

/**
 * Tracks a user drag on the seek bar and seeks only when the drag ends.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MyVideoPlayerFragment fragment;
    final View view;

    public SeekBarListener(MyVideoPlayerFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Labels follow the thumb only during a drag; playback updates skip this.
        if (fragment.seeking)
            MyVideoPlayerFragment.updateTimeLabelsOf(fragment, view);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Clear the flag before seeking so later progress updates are treated as playback.
        fragment.seeking = false;
        // Progress over max gives a fraction, e.g. 25 of 100 seeks to 0.25.
        fragment.playerHelper.seekToPercentage((float) seekBar.getProgress() / seekBar.getMax());
        MyVideoPlayerFragment.updateTimeLabelsOf(fragment, view);
    }
}

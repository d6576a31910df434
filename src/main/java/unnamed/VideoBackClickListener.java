/*
 * Click listener that leaves the video player fragment through NavigateFragments.onBackFragment on
 * every click, with no guard against repeated taps.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MyVideoPlayerFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class VideoBackClickListener implements View.OnClickListener {
    final MyVideoPlayerFragment fragment;

    public VideoBackClickListener(MyVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NavigateFragments.onBackFragment(fragment);
    }
}

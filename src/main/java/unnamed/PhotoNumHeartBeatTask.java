/*
 * Heartbeat task whose main-thread step refreshes the photo count in the parent CameraFragment,
 * while its background step does nothing.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.CameraRightFragment;

/**
 * HeartBeat.
 */
public class PhotoNumHeartBeatTask extends HeartBeatTaskInterface {

	final CameraRightFragment fragment;

	public PhotoNumHeartBeatTask(CameraRightFragment fragment, Context ctx, long durationMillis) {
        super(ctx, durationMillis);
        this.fragment = fragment;
    }

    @Override
    public void doInBackgroundThread() {
        // no op
    }

	@Override
	public void doInMainThread() {
		// A detached fragment gives a null parent, and instanceof is false for null, so nothing
		// happens then or under any other parent type.
		Fragment pf = fragment.getParentFragment();
	    if (pf instanceof CameraFragment) {
            final CameraFragment cf = (CameraFragment) pf;
            cf.updatePhotoNum(fragment);
        }
	}
}

package unnamed;

import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.pno.ui.MapsFragment;

/**
 * Posted by showMyUavBitmap: once the delay is over the aircraft bitmap is hidden again and the
 * aircraft markers are redrawn.
 */
public class UavBitmapHideRunnable implements Runnable {

	final MapsFragment fragment;

	public UavBitmapHideRunnable(MapsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		FragmentActivity activity = fragment.getActivity();
		// A fragment detached before the delay ends has no activity; the bitmap is then left as it
		// is.
		if (activity != null) {
			MapsFragment.hideMyUavBitmap(fragment, activity);
		}
	}
}

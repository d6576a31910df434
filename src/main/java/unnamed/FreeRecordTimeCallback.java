package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;

/**
 * Second step of the counter refresh: stores the remaining record time, ends the update and
 * shows both counters on the right panel.
 */
class FreeRecordTimeCallback implements CameraManager.Result {
	final FreeCameraNumCallback parent;

	FreeRecordTimeCallback(FreeCameraNumCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(Object result) {
		handleRecordTime((Long) result);
	}

	public void handleRecordTime(Long time) {
		// A null time keeps the previous value, as with the photo count.
		if (time != null) {
			parent.fragment.freeRec = time;
		}
		// Cleared only now, so updatePhotoNum starts no second query while this one runs.
		parent.fragment.numUpdating = false;
		// Both counters are shown together, and only after the second reply.
		parent.rightFragment.updatePhotoNum(parent.view);
	}
}

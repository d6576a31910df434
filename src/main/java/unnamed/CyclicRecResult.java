/*
 * Middle step of a callback chain. Given the max record time, it requests the movie recording time
 * and hands that time and the saved CyclicRec on to RecordingTimeResult.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;

class CyclicRecResult implements CameraManager.Result {

	final MaxRecordTimeResult outerTask;
	final CameraManager.CyclicRec rec;

	CyclicRecResult(MaxRecordTimeResult outerTask, CameraManager.CyclicRec rec) {
		this.outerTask = outerTask;
		this.rec = rec;
	}

	@Override
	public void onResult(Object result) {
		handleMaxRecordTime((Long) result);
	}

	public void handleMaxRecordTime(final Long maxRecordTime) {
		CameraManager.getInstance().getMovieRecordingTime(new RecordingTimeResult(this, maxRecordTime));
	}
}

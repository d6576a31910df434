/*
 * Result sink for a zoom-out step: it casts the answer to Boolean and then discards it.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager.Result;

class DzoomOutResultCallback implements Result {
	DzoomOutResultCallback(DzoomOutClickListener parent) {
		this.parent = parent;
	}

	final DzoomOutClickListener parent;

	@Override
	public void onResult(Object result) {
		ignoreDzoomOutResult((Boolean) result);
	}

	public void ignoreDzoomOutResult(Boolean result) {}

}

/*
 * Result sink for a zoom-in step: it casts the answer to Boolean and then discards it.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager.Result;

class DzoomInResultCallback implements Result {
	DzoomInResultCallback(DzoomInClickListener parent) {
		this.parent = parent;
	}

	final DzoomInClickListener parent;

	@Override
	public void onResult(Object result) {
		ignoreDzoomInResult((Boolean) result);
	}

	public void ignoreDzoomInResult(Boolean result) {}

}

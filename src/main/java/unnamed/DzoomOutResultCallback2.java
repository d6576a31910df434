/*
 * Receives the zoom-out reply. onResult casts it to Boolean, so any other type throws
 * ClassCastException, and onDzoomResult ignores the value.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;

class DzoomOutResultCallback2 implements CameraManager.Result {
  final DzoomOutClickListener2 owner;

  DzoomOutResultCallback2(DzoomOutClickListener2 owner) {
    this.owner = owner;
  }

  public void onResult(Object object) {
	Boolean result = (Boolean) object;
    onDzoomResult(result);
  }

  public void onDzoomResult(Boolean result) {
  }
}

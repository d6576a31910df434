/*
 * Receives the outcome of setting the rotation speed, casts it to Boolean and takes no further
 * action.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;

class SelfRotationSpeedResult implements CameraManager.Result {
	final SelfRotationSpeedItemClickListener owner;
	
    SelfRotationSpeedResult(SelfRotationSpeedItemClickListener listener) {
    	this.owner = listener;
	}
    
    @Override
    public void onResult(Object obj) {
        handleSpeedResult((Boolean) obj);
    }

    public void handleSpeedResult(final Boolean res) {
    }
}

/*
 * Starts the shutter animation at most once however often progress fires, and skips it when no
 * shutter item was created.
 */
package unnamed;

class RecordingShutterAnimationRunnable implements Runnable {
	final RecordingPhotoFinishRunnable owner;
	
	boolean ran;
	
	RecordingShutterAnimationRunnable(RecordingPhotoFinishRunnable finishRunnable) {
		this.owner = finishRunnable;
	}

	@Override
	public void run() {
    	if (!ran) {
    		ran = true;
	    	if (owner.item != null) {
	        	owner.item.startAnimation();
	    	}
    	}
    }
}

/*
 * Starts the shutter animation at most once however often progress fires, and skips it when no
 * shutter item exists.
 */
package unnamed;

class SingleShutterAnimationRunnable implements Runnable {
	final SinglePhotoFinishRunnable owner;
	
	boolean ran;

	SingleShutterAnimationRunnable(SinglePhotoFinishRunnable finishRunnable) {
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

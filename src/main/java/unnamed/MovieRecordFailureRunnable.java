/*
 * Failure path given to the fragment's fallback runner after a movie start. It clears the waiting
 * flag, releases the record button's clicked state, and goes back to the live movie view.
 */
package unnamed;

class MovieRecordFailureRunnable implements Runnable {
	MovieRecordFailureRunnable(MovieRecordStartCallback parent) {
		this.parent = parent;
	}

	final MovieRecordStartCallback parent;

	@Override
	public void run() {
		parent.fragment.waitingForRecord = false;
		parent.rightFragment.setClicked(parent.rightFragment.getView(), false, parent.view);
		parent.fragment.enterMovieLive(parent.fragment.getView());
	}
}

/*
 * Success path after a movie start. It clears the waiting flag, runs the success action a second
 * time, and releases the record button's clicked state.
 */
package unnamed;

class MovieRecordSuccessRunnable implements Runnable {
	MovieRecordSuccessRunnable(MovieRecordStartCallback parent) {
		this.parent = parent;
	}

	final MovieRecordStartCallback parent;

	@Override
	public void run() {
		parent.fragment.waitingForRecord = false;
		parent.successAction.run();
		parent.rightFragment.setClicked(parent.rightFragment.getView(), false, parent.view);
	}
}

/*
 * Finishes a successful recording start: it clears waitingForRecord, refreshes the toggles and
 * mode with code 0 and releases the clicked state.
 */
package unnamed;

class MovieRecordStartRunnable implements Runnable {
  final MovieEnterCallback owner;

  MovieRecordStartRunnable(MovieEnterCallback owner) {
    this.owner = owner;
  }

  public void run() {
	this.owner.owner.fragment.waitingForRecord = false;
	this.owner.owner.updateModeState (0);
	this.owner.owner.fragment.setClicked(owner.owner.view, false, owner.view);	
}
}

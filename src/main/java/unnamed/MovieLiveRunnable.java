/*
 * Clears waitingForRecord and the clicked state, then returns the fragment to movie live view
 * through enterMovieLive.
 */
package unnamed;

class MovieLiveRunnable implements Runnable {
  final MovieEnterCallback owner;

  MovieLiveRunnable(MovieEnterCallback owner) {
    this.owner = owner;
  }

  public void run() {
	this.owner.owner.fragment.waitingForRecord = false;
	this.owner.owner.fragment.setClicked(owner.owner.view, false, owner.view);	
    this.owner.owner.fragment.enterMovieLive(this.owner.owner.view);
  }
}

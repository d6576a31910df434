/*
 * Calls startMovie on the owning TakePictureCallback's helper1, and skips this when helper1 is
 * null.
 */
package unnamed;

class StartMovieRunnable implements Runnable {
  final TakePictureCallback owner;

  StartMovieRunnable(TakePictureCallback owner) {
    this.owner = owner;
  }
  public void run() {
    if (owner.helper1 != null)
      owner.helper1.startMovie();
  }
}

/*
 * Calls refresh on the owner's delegate when the runnable is run.
 */
package unnamed;

class RefreshRunnable implements Runnable{

	final ScreenController owner;

	RefreshRunnable(ScreenController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.delegate.refresh();
	}
}

/*
 * Posts a single progress update from the file transfer to the sync dialog.
 */
package unnamed;

class ProgressRunnable implements Runnable {

	final SyncFileListener owner;
	final int progressPercent;
	final double progressValue;

	ProgressRunnable(SyncFileListener owner, int progress, double speed) {
		this.owner = owner;
		this.progressPercent = progress;
		this.progressValue = speed;
	}

	@Override
	public void run() {
		// Runs on the UI thread through SyncFileListener.progress, because the dialog may only be
		// touched there.
		owner.dialog.setProgress(progressPercent, progressValue);
	}
}

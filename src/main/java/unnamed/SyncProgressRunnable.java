/*
 * UI-thread task that passes one progress value and the bytes-per-second figure, stored as
 * fraction, to the sync dialog's setProgress.
 */
package unnamed;

class SyncProgressRunnable implements Runnable {
	final AlbumSyncStreamListener listener;
	final int progress;
	final double fraction;
	SyncProgressRunnable(
			AlbumSyncStreamListener listener,
			int progress,
			double fraction) {
		this.listener = listener;
		this.progress = progress;
		this.fraction = fraction;
	}
	@Override
	public void run() {
		listener.syncDialog.setProgress(progress, fraction);
	}
}

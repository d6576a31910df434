/*
 * Runnable handed over when recording starts; it refreshes the recording UI with the right panel
 * hidden.
 */
package unnamed;

class MovieRecordPanelHideRunnable implements Runnable {
	final MovieRecordClickListener owner;
	
	MovieRecordPanelHideRunnable(MovieRecordClickListener listener) {
		this.owner = listener;
	}

	@Override
	public void run() {
		owner.updateRecordingUi(0, false);
	}
}

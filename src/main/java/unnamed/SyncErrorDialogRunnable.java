/*
 * Main-thread task that shows the sync error report built by AlbumSyncStreamListener as the
 * message of a cancelable alert dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;

import org.apache.commons.io.output.ByteArrayOutputStream;

class SyncErrorDialogRunnable implements Runnable {
	final AlbumSyncStreamListener outer;
	final ByteArrayOutputStream errorStream;
	SyncErrorDialogRunnable(AlbumSyncStreamListener outer, ByteArrayOutputStream errorStream) {
		this.outer = outer;
		this.errorStream = errorStream;
	}
	@Override
	public void run() {
		// The activity is fetched when the task runs; if the album fragment has detached by then,
		// no dialog is shown.
		FragmentActivity activity = outer.albumFragment.getActivity();
		if (activity != null) {
			new AlertDialog.Builder(activity).setMessage(
				errorStream.toString()).setCancelable(true).create().show();
		}
	}
}

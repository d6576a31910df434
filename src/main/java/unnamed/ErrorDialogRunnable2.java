/*
 * Runs on the UI thread to show the collected error text in a cancelable alert dialog over the
 * sync owner's fragment activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;

import org.apache.commons.io.output.ByteArrayOutputStream;

class ErrorDialogRunnable2 implements Runnable {

	final SyncFileListener owner;
	final ByteArrayOutputStream stream;

	ErrorDialogRunnable2(SyncFileListener owner, ByteArrayOutputStream baos) {
		this.owner = owner;
		this.stream = baos;
	}

	@Override
	public void run() {
		FragmentActivity activity = owner.fragment.getActivity();
		// The fragment may have been detached before this runnable ran; building a dialog needs a
		// live activity.
		if (activity == null) {
			return;
		}
		// Decodes the collected bytes with the platform default charset, which is the charset the
		// PrintStream used to write them.
		String errorMessage = stream.toString();
		new AlertDialog.Builder(activity).setMessage(errorMessage)
				.setCancelable(true)
				.create()
				.show();
	}
}

/*
 * Receives callbacks from a stream-to-file save during album sync and connects them to the UI.
 * Progress updates are posted to the activity's UI thread for the sync dialog, error details are
 * gathered into text and shown in a dialog on the main looper, and the cancel check asks the
 * fragment whether a delete is in progress.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.hc.util.UtilsFile;
import com.talsavia.apps.hc.util.UtilsFile.OnSaveStreamToFileListener;
import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.CameraAlbumSyncDialogFragment;

import java.io.PrintStream;

import org.apache.commons.io.output.ByteArrayOutputStream;

public class SyncFileListener extends OnSaveStreamToFileListener {

	final AlbumFragment fragment;
	final FragmentActivity activity;
	final CameraAlbumSyncDialogFragment dialog;

	public SyncFileListener(AlbumFragment fragment, FragmentActivity activity,
			CameraAlbumSyncDialogFragment dialog) {
		this.fragment = fragment;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public boolean quit() {
		// Returning true asks the save to stop; it does so only while a delete is in progress in
		// the fragment.
		return AlbumFragment.isDeleteInProgress(fragment);
	}

	@Override
	public void progress(final int progress, final double speed) {
		// Progress may arrive off the UI thread, so the dialog update is posted to the UI thread.
		activity.runOnUiThread(new ProgressRunnable(this, progress, speed));
	}

	@Override
	public void printErrorForTest(UtilsFile.Error errorCode, Exception e,
			OutOfMemoryError e2) {
		// The error text holds the error code on its own line when there is one, followed by each
		// available stack trace.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		if (errorCode != null) {
			ps.append(String.valueOf(errorCode.getCode()));
			ps.append("\n");
		}
		if (e != null) {
			e.printStackTrace(ps);
		}
		if (e2 != null) {
			e2.printStackTrace(ps);
		}

		// A handler bound to the main looper runs the dialog on the UI thread, whatever thread
		// reported the error.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new ErrorDialogRunnable2(this, baos));
	}
}

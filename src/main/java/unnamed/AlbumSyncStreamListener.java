/*
 * Callback handed to the file-saving utility during an album sync. It answers the utility's quit
 * check from the album fragment's cut flag, forwards progress to the sync dialog on the UI thread,
 * and turns an error into a text report that a dialog shows via the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.hc.util.UtilsFile;
import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.CameraAlbumSyncDialogFragment;

import java.io.PrintStream;

import org.apache.commons.io.output.ByteArrayOutputStream;

public class AlbumSyncStreamListener extends UtilsFile.OnSaveStreamToFileListener {
	
	final AlbumFragment albumFragment;
	final CameraAlbumSyncDialogFragment syncDialog;
	final FragmentActivity activity;
	
	public AlbumSyncStreamListener (AlbumFragment albumFragment, FragmentActivity activity, CameraAlbumSyncDialogFragment syncDialog) {
		this.albumFragment = albumFragment;
		this.activity = activity;
		this.syncDialog = syncDialog;
	}
	
	@Override
	public boolean quit() {
		// The answer is exactly the album fragment's cut-in-progress flag.
		return AlbumFragment.isCutInProgress(albumFragment);
	}

	@Override
	public void progress(int progress, double bytesPerSecond) {
		// runOnUiThread runs the dialog update at once when already on the UI thread, and
		// otherwise queues it there.
		activity.runOnUiThread(new SyncProgressRunnable(this, progress, bytesPerSecond));
	}
	
	@Override
	public void printErrorForTest(UtilsFile.Error error, Exception e, OutOfMemoryError e2) {
		// The report holds the error code on its own line, then the stack trace of the exception
		// and of the OutOfMemoryError; each null part is skipped.
		ByteArrayOutputStream strStream = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(strStream);
		if (null != error) {
			ps.append(String.valueOf(error.getCode()));
			ps.append("\n");
		}
		if (null != e)
			e.printStackTrace(ps);
		if (null != e2)
			e2.printStackTrace(ps);
		(new Handler(Looper.getMainLooper())).post(new SyncErrorDialogRunnable(this, strStream));
	}
}

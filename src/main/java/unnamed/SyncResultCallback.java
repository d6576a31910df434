/*
 * Handles the camera's reply to a sync-all request. On success it shows a success toast if the
 * remote list is on screen and clears the scanning flag. Otherwise it asks the camera for a fresh
 * file list, and FileListCallback later clears the flag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.Result;
import com.talsavia.apps.pno.ui.AlbumFragment;

public class SyncResultCallback implements Result {

	final AlbumFragment fragment;
	final Context context;
	final View view;

	public SyncResultCallback(AlbumFragment fragment, Context context,
			View view) {
		this.fragment = fragment;
		this.context = context;
		this.view = view;
	}

	@Override
	public void onResult(Object resultObject) {
		// The cast and the unboxing in handleResult require the reply routed here to be a non-null
		// Boolean.
		handleResult((Boolean) resultObject);
	}

	public void handleResult(Boolean result) {
		if (result) {
			// This is an identity check, so the toast appears only while the remote list is the
			// one displayed.
			if (fragment.remoteItems == fragment.currentItems) {
				if (fragment.getView() != null) {
					Toast toast = Toast.makeText(context,
							R.string.text_album_sync_all_success,
							Toast.LENGTH_SHORT);
					MyActivity.toastShow(toast);
				}
			}
			fragment.scanning = false;
		} else {
			// Scanning stays true here; FileListCallback clears it once the list arrives.
			CameraManager.getInstance().getFileList(new FileListCallback(this));
		}
	}
}

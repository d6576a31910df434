package unnamed;

import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.CameraAlbumSyncDialogFragment;

/**
 * End of a cut to the phone: the files saved and then deleted on the camera leave the camera list,
 * as after a delete, and the progress dialog closes.
 */
public class CutToLocalProgressCallback extends DeleteFileCallback {

	/**
	 * Takes the same fragment and dialog as a delete; all handling is inherited from
	 * DeleteFileCallback.
	 */
	public CutToLocalProgressCallback(AlbumFragment fragment, CameraAlbumSyncDialogFragment dialog) {
		super(fragment, dialog);
	}
}

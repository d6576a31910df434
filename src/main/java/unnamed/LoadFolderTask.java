package unnamed;

import com.talsavia.apps.hc.util.UtilsFile;
import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.AlbumFragment.Item;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads the local album folder on the fragment's background handler and hands the photos and
 * videos found to the main thread as the local list.
 */
public class LoadFolderTask implements Runnable {
	final AlbumFragment fragment;
	/** Set by the fragment before each post, so a run reads the newest folder. */
	public String folderPath;

	public LoadFolderTask(AlbumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ArrayList<Item> items = new ArrayList<Item>();
		// listFiles gives null for a missing folder; the list is then empty.
		File[] files = folderPath != null ? new File(folderPath).listFiles() : null;
		if (files != null) {
			for (File file : files) {
				String path = file.getAbsolutePath();
				// Only photos and videos are album items; folders and files such as .nomedia are
				// left out.
				if (UtilsFile.isImage(path) || UtilsFile.isVideo(path)) {
					Item item = new Item();
					// A local file is its own path, thumbnail and screennail; the thumbnail loads
					// through the fragment's background module, as the item is not checked.
					item.fileResult.name = file.getName();
					item.fileResult.fPath = path;
					item.fileResult.rPath = path;
					item.fileResult.thumbnail = path;
					item.fileResult.screennail = path;
					// length gives 0 for a file that is missing or unreadable.
					item.fileResult.size = file.length();
					item.fileResult.time = AlbumFragment.accessFileDate(fragment, path);
					items.add(item);
				}
			}
		}
		// The list is built on this thread, handed over on the main thread and not touched here
		// afterwards.
		fragment.handler.post(new LoadFolderResultRunnable(this, items));
	}
}

/*
 * Sort order for files, decided only by modification time.
 */
package unnamed;

import com.talsavia.apps.pno.ui.SettingsRepairFragment;

import java.io.File;
import java.util.Comparator;

/**
 * Orders log files newest first, by their last-modified time.
 */
public class FileModifiedTimeComparator implements Comparator<File> {
	final SettingsRepairFragment fragment;

	public FileModifiedTimeComparator(SettingsRepairFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compare(File file1, File file2) {
		long time1 = file1.lastModified();
		long time2 = file2.lastModified();
		// Times 5 and 9 give 1, so 9 sorts first; files reporting 0 sort last.
		return time1 < time2 ? 1 : (time1 == time2 ? 0 : -1);
	}
}

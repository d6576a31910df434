/*
 * Orders album items by their file time, scaled by a sort direction.
 */
package unnamed;

import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.AlbumFragment.Item;

import java.util.Comparator;

public class TimeComparator implements Comparator {
	final AlbumFragment fragment;

	/**
	 * A multiplier applied to every comparison result: 1 sorts from oldest to newest time and -1
	 * from newest to oldest.
	 */
	final int sortOrder;

	public TimeComparator(AlbumFragment fragment, int sortOrder) {
		this.fragment = fragment;
		this.sortOrder = sortOrder;
	}


	@Override
	public int compare(Object object1, Object object2) {
		return compareByTime((AlbumFragment.Item) object1,
				(AlbumFragment.Item) object2);
	}

	public int compareByTime(Item itema, Item itemb) {
		Long a = Long.valueOf(itema.fileResult.time);
		Long b = Long.valueOf(itemb.fileResult.time);
		// Long.compareTo returns only -1, 0 or 1, so the product stays in range; times 5 and 9
		// with order -1 give 1.
		return sortOrder * a.compareTo(b);
	}
}

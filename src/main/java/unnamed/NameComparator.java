/*
 * Orders album items by file name with the shared string comparison, scaled by a sort direction.
 */
package unnamed;

import com.talsavia.apps.hc.util.UtilsCollections;
import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.AlbumFragment.Item;

import java.util.Comparator;

public class NameComparator implements Comparator {
	final AlbumFragment fragment;

	/**
	 * A multiplier applied to every comparison result: 1 keeps the string order and -1 reverses
	 * it.
	 */
	final int sortOrder;

	public NameComparator(AlbumFragment fragment, int sortOrder) {
		this.fragment = fragment;
		this.sortOrder = sortOrder;
	}


	@Override
	public int compare(Object object1, Object object2) {
		return compareByName((AlbumFragment.Item) object1,
				(AlbumFragment.Item) object2);
	}

	public int compareByName(Item itema, Item itemb) {
		// With sortOrder -1, a name that compares as -1 against another becomes 1 and so sorts
		// after it.
		return sortOrder
				* UtilsCollections.compareString(itema.fileResult.name,
						itemb.fileResult.name);
	}
}

/*
 * Orders album items by file size, scaled by a sort direction.
 */
package unnamed;

import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.AlbumFragment.Item;

import java.util.Comparator;

public class SizeComparator implements Comparator {
	final AlbumFragment fragment;

	/**
	 * A multiplier applied to every comparison result: 1 sorts from small to large and -1 from
	 * large to small.
	 */
	final int sortOrder;

	public SizeComparator(AlbumFragment fragment, int sortOrder) {
		this.fragment = fragment;
		this.sortOrder = sortOrder;
	}


	@Override
	public int compare(Object object1, Object object2) {
		return compareBySize((AlbumFragment.Item) object1,
				(AlbumFragment.Item) object2);
	}

	public int compareBySize(Item itema, Item itemb) {
		Long a = Long.valueOf(itema.fileResult.size);
		Long b = Long.valueOf(itemb.fileResult.size);
		// Long.compareTo returns only -1, 0 or 1, so multiplying by the order cannot overflow;
		// sizes 100 and 200 with order -1 give 1.
		return sortOrder * a.compareTo(b);
	}
}

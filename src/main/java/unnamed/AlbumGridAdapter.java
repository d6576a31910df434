/*
 * Grid adapter that shows the album fragment's current items as square thumbnail cells of a fixed
 * column width, followed by one padding row of invisible cells. Every position past the real items
 * maps to the fragment's shared tempItem, and each per-item step in getView skips that
 * placeholder. All reads of currentItems lock on the list itself, so they stay consistent with
 * other threads that lock the same list.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.talsavia.apps.hc.bitmaps.CachedImageAdapter;
import com.talsavia.apps.hc.util.UtilsFile;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.AlbumFragment.Item;

public class AlbumGridAdapter extends CachedImageAdapter {

	final AlbumFragment fragment;
	final GridView gridView;
	/**
	 * Side length in pixels of every cell, used both for the cell layout and as the requested
	 * decode size of each thumbnail.
	 */
	final int columnWidth;
	Bitmap placeholder;

	public AlbumGridAdapter(AlbumFragment fragment, GridView gridView,
			int columnWidth) {
		this.fragment = fragment;
		this.gridView = gridView;
		this.columnWidth = columnWidth;
		// Decoded once here and shown in every cell while its real thumbnail is still loading.
		placeholder = BitmapFactory.decodeResource(
				gridView.getResources(),
				R.drawable.bg_mask);
	}


	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	/**
	 * Adds one full row of padding cells after the real items, but only when there are any; with 7
	 * items and 3 columns the grid reports 10, and positions 7 to 9 resolve to tempItem.
	 */
	@Override
	public int getCount() {
		synchronized (fragment.currentItems) {
			int total = 0;
			total = fragment.currentItems.size();
			if (total != 0) {
				total += gridView.getNumColumns();
			}
			return total;
		}
	}

	/**
	 * Any position at or beyond the list size returns tempItem, which is how the padding cells
	 * from getCount get their item.
	 */
	public AlbumFragment.Item getItemAt(int position) {
		AlbumFragment.Item item;
		synchronized (fragment.currentItems) {
			if (position < fragment.currentItems.size()) {
				item = fragment.currentItems.get(position);
			} else {
				item = fragment.tempItem;
			}
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item = convertView;
		if (item == null) {
			item = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_album_grid, parent, false);
		}
		View root = item.findViewById(R.id.album_grid_item_root);
		// The cast requires the cell root in item_album_grid to sit inside a FrameLayout.
		android.widget.FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams) root
				.getLayoutParams();
		// update the item size
		layoutParams.width = columnWidth;
		layoutParams.height = columnWidth;
		root.setLayoutParams(layoutParams);

		Item currentItem = getItemAt(position);

		// temp item should be set invisible
		int itemVisibility = fragment.tempItem == currentItem ? View.INVISIBLE
				: View.VISIBLE;
		// The padding cell keeps its space in the grid but draws nothing.
		item.setVisibility(itemVisibility);

		item.findViewById(R.id.item_album_grid_video_decoration).setVisibility(
				UtilsFile.isVideoString(currentItem.fileResult.rPath) ? View.VISIBLE
						: View.GONE);

		if (fragment.tempItem != currentItem) {
			String path = currentItem.fileResult.thumbnail;
			ImageView thumbView = (ImageView) item
					.findViewById(R.id.item_album_grid_imageview_thumbnail);
			// A recycled cell that already shows this path keeps its bitmap; a missing tag reads
			// as the text "null", so a new cell always loads.
			if (!path.equalsIgnoreCase(String.valueOf(thumbView.getTag()))) {
				thumbView.setTag(path);
				Handler fileHandler = null;
				// Items marked checked, as FileListCallback marks every camera-list item, load
				// through the camera manager's file handler; other items use the background
				// module's handler when one exists.
				if (currentItem.checked) {
					fileHandler = CameraManager.getInstance().getFileHandler();
				} else if (fragment.backgroundModule != null) {
					fileHandler = fragment.backgroundModule.getHandler();
				}
				loadBitmap(fileHandler, path, AlbumFragment.otherDecoder,
						currentItem.bitmapType,
						placeholder, thumbView,
						columnWidth, columnWidth);
			}
			View selectView = item
					.findViewById(R.id.item_album_grid_imageview_selected);
			// The selection overlay follows membership in the fragment's selectedItems, so it must
			// be redrawn after each selection change.
			int selectVisibility = !fragment.selectedItems.contains(currentItem) ? View.GONE
					: View.VISIBLE;
			selectView.setVisibility(selectVisibility);
		}
		return item;
	}

}

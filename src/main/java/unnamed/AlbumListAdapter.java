/*
 * List adapter that shows the album fragment's current items as rows with a thumbnail, name, size
 * and date, followed by one extra invisible row. It follows the same pattern as the grid adapter:
 * positions past the real items resolve to the fragment's tempItem, and getView fills a row only
 * when it holds a real item. Reads of currentItems lock on the list, so a list changed under the
 * same lock elsewhere is never read halfway through a change.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talsavia.apps.hc.bitmaps.CachedImageAdapter;
import com.talsavia.apps.hc.util.UtilsFile;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.UisManager.Theme;
import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.AlbumFragment.Item;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AlbumListAdapter extends CachedImageAdapter {

	final AlbumFragment fragment;
	final ListView listView;
	final View rootView;
	/**
	 * Decoded once and shown in every row while its thumbnail is still loading.
	 */
	Bitmap placeholder;
	/**
	 * Pixel size read from the display_label_size dimension, used as both the width and the height
	 * of each thumbnail decode.
	 */
	int thumbSize;
	/**
	 * Formats a row's time as year.month.day, for example 2015.03.07.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy.MM.dd");

	public AlbumListAdapter(AlbumFragment fragment, ListView listView,
			View rootView) {
		this.fragment = fragment;
		this.listView = listView;
		this.rootView = rootView;
		placeholder = BitmapFactory.decodeResource(
				listView.getResources(),
				R.drawable.bg_mask);
		thumbSize = rootView.getResources().getDimensionPixelSize(
				R.dimen.display_label_size);
	}


	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public int getCount() {
		// Adds a single trailing row when the list is not empty; with 5 items the list reports 6,
		// and position 5 resolves to tempItem.
		synchronized (fragment.currentItems) {
			int total = 0;
			total = fragment.currentItems.size();
			if (total != 0) {
				total++;
			}
			return total;
		}
	}

	/**
	 * Any position at or beyond the list size returns tempItem.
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
			// The layout is chosen only when a row is inflated, so recycled rows keep the layout
			// of the theme that was active when they were first created.
			int layoutId = Theme.Light == fragment.theme ? R.layout.item_album_list_light
					: R.layout.item_album_list;
			item = LayoutInflater.from(parent.getContext()).inflate(
					layoutId, parent, false);
		}
		Item currentItem = getItemAt(position);
		// temp item should be set invisible
		int itemVisibility = fragment.tempItem == currentItem ? View.INVISIBLE
				: View.VISIBLE;
		// The trailing placeholder row keeps its height but draws nothing.
		item.setVisibility(itemVisibility);
		// The top separator shows only above the first real row, so the list does not get a
		// doubled line between rows.
		int timeVisibility = fragment.tempItem != currentItem
				&& position == 0 ? View.VISIBLE : View.INVISIBLE;
		item.findViewById(R.id.album_list_horizontal_separator1)
				.setVisibility(timeVisibility);
		// The lower separator shows under every real row and is hidden on the placeholder.
		int separatorVisibility = fragment.tempItem != currentItem
				? View.VISIBLE : View.INVISIBLE;
		item.findViewById(R.id.album_list_horizontal_separator2)
				.setVisibility(separatorVisibility);

		item.findViewById(R.id.item_album_grid_video_decoration).setVisibility(
				UtilsFile.isVideoString(currentItem.fileResult.rPath) ? View.VISIBLE
						: View.GONE);

		if (fragment.tempItem != currentItem) {
			String path = currentItem.fileResult.thumbnail;
			TextView nameView = (TextView) item
					.findViewById(R.id.item_album_list_text_name);
			nameView.setText(currentItem.fileResult.name);
			TextView sizeView = (TextView) item
					.findViewById(R.id.item_album_list_text_size);
			sizeView.setText(UtilsFile.getFileSize(currentItem.fileResult.size));
			TextView dateView = (TextView) item
					.findViewById(R.id.item_album_list_text_date);
			// The Date constructor reads fileResult.time as milliseconds since the epoch.
			dateView.setText(dateFormat.format(
					new Date(currentItem.fileResult.time)));
			ImageView thumbView = (ImageView) item
					.findViewById(R.id.item_album_grid_imageview_thumbnail);
			// A recycled row that already shows this path skips the reload; a new row has no tag,
			// which reads as "null", so it always loads.
			if (!path.equalsIgnoreCase(String.valueOf(thumbView.getTag()))) {
				thumbView.setTag(path);
				Handler fileHandler = null;
				// Items marked checked, as every camera-list item is in FileListCallback, load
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
						thumbSize, thumbSize);
			}
			View selectView = item
					.findViewById(R.id.item_album_grid_imageview_selected);
			// The selection mark follows membership in selectedItems, so rows must be redrawn
			// after each selection change.
			int selectVisibility = !fragment.selectedItems.contains(currentItem) ? View.GONE
					: View.VISIBLE;
			selectView.setVisibility(selectVisibility);
		}
		return item;
	}

}

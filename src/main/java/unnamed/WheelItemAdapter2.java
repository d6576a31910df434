/*
 * Wheel adapter for the picker fragment. The item count is labels.length, and each row view comes
 * from the fragment's getView. Each row then gets three marks: image_notice shows only on position
 * 0, the row is pressed when it is the selected index, and image_hook shows only on the initial
 * selection. Data-set observers are accepted but not kept.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.talsavia.apps.pno.ui.MapsMiddleBaseWheelFragment;
import com.talsavia.apps.pno.R;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelItemAdapter2 implements WheelViewAdapter {

	final MapsMiddleBaseWheelFragment fragment;
	
	public WheelItemAdapter2(MapsMiddleBaseWheelFragment fragment){
		this.fragment=fragment;
	}
	
	
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public View getItem(int position, View convertView, ViewGroup parent) {

		View view = fragment.getView(position, convertView, parent);
		// When getView returns null, that null is returned without marks.
		if (view != null) {
			// 提醒
			View imageNoticeNo = view
					.findViewById(R.id.image_notice);
			// Example: with selected index 2 and initial selection 0, row 0 shows both notice and
			// hook, and row 2 is drawn pressed.
			imageNoticeNo.setVisibility(position == 0 ? View.VISIBLE
					: View.GONE);
			view.setPressed(MapsMiddleBaseWheelFragment.getSelectedIndex(fragment) == position);

			// 勾选
			View imageHookNo = view.findViewById(R.id.image_hook);
			imageHookNo
					.setVisibility(MapsMiddleBaseWheelFragment.getInitSelection(fragment) != position ? View.GONE
							: View.VISIBLE);

		}

		return view;
	}

	@Override
	public int getItemsCount() {
		return fragment.labels.length;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		return null;
	}
	
}

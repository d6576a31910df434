/*
 * Adapts a welcome page's text for a ListView. Every count, item and row call splits the page's
 * contents on newlines again, so the rows always follow whatever contents holds at that moment.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsavia.apps.pno.ui.NewWelcomeFragmentViewPagerItem;

/**
 * List of a welcome page: one row per line of the page's contents, none while it has no contents.
 */
public class WelcomeListAdapter extends BaseAdapter {

	final NewWelcomeFragmentViewPagerItem fragment;

	public WelcomeListAdapter(NewWelcomeFragmentViewPagerItem fragment) {
		this.fragment = fragment;
	}

	private String[] getLines() {
		// String.split drops trailing empty strings, so "a\nb\n" makes two rows, not three.
		return fragment.contents == null ? new String[0] : fragment.contents.split("\n");
	}

	@Override
	public int getCount() {
		return getLines().length;
	}

	@Override
	public Object getItem(int position) {
		return getLines()[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// A recycled row is reused as it is; only a new row inflates the platform's one-line
			// layout, whose text1 view then gets the line.
			view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) view.findViewById(android.R.id.text1)).setText(getLines()[position]);
		return view;
	}
}

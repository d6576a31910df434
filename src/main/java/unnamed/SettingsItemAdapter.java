/*
 * List adapter for a settings screen: rows come from the children of the fragment's current item,
 * and any position past the end yields the fragment's next item as a placeholder whose row is
 * drawn invisible. getView inflates a light or default row layout by theme, fills the row's texts,
 * icon, check mark, arrow and switch from the item, and wires the switch to
 * ItemSwitchClickListener.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsavia.apps.hc.bitmaps.CachedImageAdapter;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.controller.UisManager;
import com.talsavia.apps.pno.ui.SettingsFragmentNextItem;

public class SettingsItemAdapter extends CachedImageAdapter
{
	
	final SettingsFragmentNextItem fragment;

	public SettingsItemAdapter(final SettingsFragmentNextItem fragment)
	{
		super();
		this.fragment = fragment;
		return;
	}

	@Override
	public Object getItem(int position) 
	{
		return getItemAt(position);
	}

	@Override
	public int getCount() 
	{
		int size = 0;
		
		// Locks on the current item object, so this read is serialized with any other code
		// synchronized on that same object.
		synchronized(SettingsFragmentNextItem.getCurrentItem(fragment))
		{
			size = SettingsFragmentNextItem.getCurrentItem(fragment).items.size();
		}
		
		return size;
	}
	
	public SettingsManager.Item getItemAt(final int index)
	{
		SettingsManager.Item item = null;
		// Example: with 4 children, positions 0 to 3 return them and position 4 or higher returns
		// the next item.
		if(index < SettingsFragmentNextItem.getCurrentItem(fragment).items.size())
		{
			synchronized(SettingsFragmentNextItem.getCurrentItem(fragment))
			{
				item = SettingsFragmentNextItem.getCurrentItem(fragment).items.get(index);
			}
		}
		else
		{
			item = SettingsFragmentNextItem.getNextItem(fragment); // just a dummy item
		}
		
		return item;
	}
	
	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convert, ViewGroup parent) 
	{
		// A recycled row is reused as it is; only a fresh row is inflated, using the light layout
		// when the fragment's theme is Light.
		if(convert == null)
		{
			if(UisManager.Theme.Light == SettingsFragmentNextItem.getTheme2(fragment))
			{
				convert = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.next_layout_settings_item_light, parent, false);
			}
			else
			{
				convert = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.next_layout_settings_item, parent, false);
			}
		}
		
		final SettingsManager.Item item = getItemAt(position);
		// The placeholder row is hidden with INVISIBLE, which keeps its space in the layout, and
		// none of its fields are filled.
		if(SettingsFragmentNextItem.getNextItem(fragment) == item)
		{
			convert.setVisibility(View.INVISIBLE);
		}
		else
		{
			convert.setVisibility(View.VISIBLE);
		}
		
		if(SettingsFragmentNextItem.getNextItem(fragment) != item)
		{
		
			// Title rows show only the title block and other rows only the tile block; both texts
			// get the item name.
			convert.findViewById(R.id.next_layout_mSettingsItemTile).setVisibility(
					item.isTitle ? View.GONE : View.VISIBLE);
			convert.findViewById(R.id.next_layout_mSettingsItemTitle).setVisibility(
					item.isTitle ? View.VISIBLE : View.GONE);
			((TextView) convert.findViewById(R.id.next_layout_mSettingsItemTitleText)).setText(item.name);
			((TextView) convert.findViewById(R.id.mSettingsItemText)).setText(item.name);
			
			final TextView subTextView = (TextView) convert.findViewById(R.id.next_layout_mSettingsItemSubText);
			subTextView.setText(item.subName);
			subTextView.setVisibility(TextUtils.isEmpty(item.subName) ?
					View.GONE : View.VISIBLE);
			
			final ImageView imageView = (ImageView) convert.findViewById(R.id.next_layout_mSettingsItemIcon);
			// The item picks its icon resource from the fragment's icon array; hasIcon only
			// controls visibility.
			imageView.setImageResource(item.getIcon(
					SettingsFragmentNextItem.getIconArray(fragment)));
			imageView.setVisibility(item.hasIcon ? View.VISIBLE : View.GONE);
			
			convert.findViewById(R.id.next_layout_mSettingsItemCheck).setVisibility(
					item.isChecker ? View.VISIBLE : View.GONE);
			convert.findViewById(R.id.next_layout_mSettingsItemNext).setVisibility(
					item.isEnter ? View.VISIBLE : View.GONE);
			
			final ImageView switcherView = (ImageView) convert.findViewById(R.id.next_layout_mSettingsItemSwitcher);
			switcherView.setVisibility(item.hasSwitcher ?
					View.VISIBLE : View.GONE);
			// A new listener is set on every bind so a recycled row's switch reports this row's
			// position, not the old one.
			switcherView.setOnClickListener(new ItemSwitchClickListener(this,
					position));
			
			// Switch artwork follows the same theme choice as the layout, with the on or off image
			// picked by isSwitcherOn.
			if(UisManager.Theme.Light == SettingsFragmentNextItem.getTheme2(fragment))
			{
				switcherView.setImageResource(item.isSwitcherOn ?
						R.drawable.btn_switch_on_light : R.drawable.btn_switch_off_light);
			}
			else
			{
				switcherView.setImageResource(item.isSwitcherOn ?
						R.drawable.btn_switch_on : R.drawable.btn_switch_off);
			}
			
			// History, recording and video markers are always hidden in this list.
			convert.findViewById(R.id.next_layout_mSettingsItemHistory).setVisibility(View.GONE);
			convert.findViewById(R.id.next_layout_mSettingsItemRecording).setVisibility(View.GONE);
			convert.findViewById(R.id.next_layout_mSettingsItemVideo).setVisibility(View.GONE);
		}
		
		return convert;
	}
    
}

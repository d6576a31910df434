/*
 * Click handler for the switch icon in one adapter row, forwarding the row position to the
 * fragment's itemSwitchedListener if one is set.
 */
package unnamed;

import android.view.View;

class ItemSwitchClickListener implements View.OnClickListener 
{
	
	 final int position;
	 
	 final SettingsItemAdapter adapter;
	 
	 ItemSwitchClickListener(final SettingsItemAdapter adapter, final int position)
	 {
		 super();
		 
		 this.adapter = adapter;
		 this.position = position;
		 
		 return;
	 }

	@Override
	public void onClick(View v) 
	{
		if(adapter.fragment.itemSwitchedListener != null)
		{
			// No AdapterView or row view exists here, so both are null and the position doubles as
			// the id.
			adapter.fragment.itemSwitchedListener.onItemClick(null, null, position, position);
		}
		
		return;
	}

}

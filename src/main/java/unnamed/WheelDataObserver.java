/*
 * Forwards adapter data changes to the WheelView, passing false to invalidateWheel on a change and
 * true on invalidation.
 */
package unnamed;

import android.database.DataSetObserver;

import kankan.wheel.widget.WheelView;

public class WheelDataObserver extends DataSetObserver
{
	final WheelView view;
	public WheelDataObserver(WheelView view)
	{
		this.view = view;
	}

	public void onChanged()
	{
		this.view.invalidateWheel(false);
	}

	public void onInvalidated()
	{
		this.view.invalidateWheel(true);
	}
}

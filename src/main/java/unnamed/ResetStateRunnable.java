/*
 * When run, calls MapsFragment.resetMapState on the stored fragment with false as its flag.
 */
package unnamed;

import com.talsavia.apps.pno.ui.MapsFragment;

public class ResetStateRunnable implements Runnable
{

final MapsFragment fragment;

public ResetStateRunnable(final MapsFragment fragment)
	{
	this.fragment = fragment;
	}

@Override
public void run()
	{
	MapsFragment.resetMapState(this.fragment, false);
	}

}

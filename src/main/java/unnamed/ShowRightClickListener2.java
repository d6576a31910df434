/*
 * On any click, sets the fragment's show-right flag to true, then has the fragment update the
 * stored view from that flag.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;

public class ShowRightClickListener2 implements View.OnClickListener
{
final MapsFragment fragment;
final View view;

public ShowRightClickListener2(final MapsFragment fragment, final View view)
	{
	this.fragment = fragment;
	this.view = view;
	}

@Override
public void onClick(final View v)
	{
	this.fragment.setShowRight(true);
	this.fragment.updateShowRight(this.view);
	}
}

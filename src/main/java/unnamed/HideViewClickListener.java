/*
 * On any click, sets the view passed at construction, not the clicked one, to GONE, so it also
 * leaves the layout.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;

public class HideViewClickListener implements View.OnClickListener
{
final MapsFragment fragment;
final View view;

public HideViewClickListener(final MapsFragment fragment, final View view)
	{
	this.fragment = fragment;
	this.view = view;
	}

@Override
public void onClick(final View v)
	{
	this.view.setVisibility(View.GONE);
	}
}

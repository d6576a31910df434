/*
 * Makes the view given at construction VISIBLE on any click; it is the counterpart of
 * HideViewClickListener.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;

public class ShowViewClickListener implements View.OnClickListener
{
final MapsFragment fragment;
final View view;

public ShowViewClickListener(final MapsFragment fragment, final View view)
	{
	this.fragment = fragment;
	this.view = view;
	}

@Override
public void onClick(final View v)
	{
	this.view.setVisibility(View.VISIBLE);
	}
}

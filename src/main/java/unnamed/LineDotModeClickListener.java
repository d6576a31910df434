/*
 * On click, sets the fragment's line-dot mode to 0 before toggling the line-dot view, so the
 * toggle runs with the mode already reset.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;

public class LineDotModeClickListener implements View.OnClickListener
{
final MapsFragment fragment;
final View view;

public LineDotModeClickListener(final MapsFragment fragment, final View view)
	{
	this.fragment = fragment;
	this.view = view;
	}

@Override
public void onClick(final View v)
	{
	this.fragment.setLineDotMode(0);
	MapsFragment.toggleLineDotView(this.fragment, this.view);
	}
}

package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;

/**
 * Click handler that routes a view click to the fragment's own back-press handling.
 */
public class BackPressClickListener implements View.OnClickListener
{

final MapsFragment fragment;

public BackPressClickListener(final MapsFragment fragment)
	{
	this.fragment = fragment;
	}

@Override
public void onClick(final View v)
	{
	this.fragment.myOnBackPressed();
	}

}

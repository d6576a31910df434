/*
 * Click listener that makes tapping a view run the back handling of the MapsFragment it was built
 * with.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;

public class BackPressClickListener2 implements View.OnClickListener
{

final MapsFragment fragment;

public BackPressClickListener2(final MapsFragment fragment)
	{
	this.fragment = fragment;
	}

@Override
public void onClick(final View v)
	{
	this.fragment.myOnBackPressed();
	}

}

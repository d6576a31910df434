/*
 * Holds two public int fields, shakeStatus and shakeLevel, beside a reference to the
 * ShowRockShakeStatusFrameLayout it was made for.
 */
package unnamed;

import com.talsavia.apps.pno.ui.ShowRockShakeStatusFrameLayout;

public class RockShakeStatusHolder
{

	final ShowRockShakeStatusFrameLayout layout;
	
	public int shakeStatus;
	public int shakeLevel;
	
	public RockShakeStatusHolder(final ShowRockShakeStatusFrameLayout layout)
	{
		super();
		this.layout = layout;
		return;
	}
	
}

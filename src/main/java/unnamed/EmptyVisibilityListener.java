/*
 * Visibility-change listener whose onVisibilityChange does nothing with the value it gets.
 */
package unnamed;

import oc.apps.SystemUiHider;

public class EmptyVisibilityListener
	implements SystemUiHider.OnVisibilityChangeListener
{
	public void onVisibilityChange(boolean visible)
	{
	}
}

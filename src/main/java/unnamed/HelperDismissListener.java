/*
 * Dismiss callback that clears the helper's lowBatteryDialog reference once the dialog goes away,
 * so the helper no longer points at a closed dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.talsavia.apps.pno.ui.UavFlyParamsHelper;

public class HelperDismissListener implements DialogInterface.OnDismissListener
{
	
	final UavFlyParamsHelper helper;
	
	public HelperDismissListener(final UavFlyParamsHelper helper)
	{
		super();
		this.helper = helper;
		return;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		helper.lowBatteryDialog = null;
		return;
	}

}

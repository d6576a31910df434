/*
 * Dialog button handler that just dismisses the dialog it belongs to; the UavFlyParamsHelper it
 * holds is not used when clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.talsavia.apps.pno.ui.UavFlyParamsHelper;

public class HelperDialogDismissListener implements DialogInterface.OnClickListener
{
	
	final UavFlyParamsHelper helper;
	
	public HelperDialogDismissListener(final UavFlyParamsHelper helper)
	{
		super();
		this.helper = helper;
		return;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		return;
	}

}

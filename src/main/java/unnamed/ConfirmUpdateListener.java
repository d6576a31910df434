/*
 * Dialog click listener for confirming: it dismisses the dialog first, then asks the update
 * manager to start downloading.
 */
package unnamed;

import android.content.DialogInterface;

import com.talsavia.apps.pno.updateapk.UpdateManager;

public class ConfirmUpdateListener implements DialogInterface.OnClickListener
{
	
	final UpdateManager	owner;
	
	public ConfirmUpdateListener(UpdateManager owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		UpdateManager.invokeStartDownload(owner);
	}
	
}

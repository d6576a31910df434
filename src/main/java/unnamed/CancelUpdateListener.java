/*
 * Dialog click listener that only dismisses the clicked dialog; it changes nothing on the update
 * manager it holds.
 */
package unnamed;

import android.content.DialogInterface;

import com.talsavia.apps.pno.updateapk.UpdateManager;

public class CancelUpdateListener implements DialogInterface.OnClickListener
{
	
	final UpdateManager	owner;
	
	public CancelUpdateListener(UpdateManager owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
	
}

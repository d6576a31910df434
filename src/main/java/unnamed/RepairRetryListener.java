/*
 * Button handler of the final repair confirmation: it closes the dialog and sends the feedback
 * email using the repair fragment and the three text fields reached through the
 * DialogConfirmListener's owner.
 */
package unnamed;

import android.content.DialogInterface;

import com.talsavia.apps.pno.ui.SettingsRepairFragment;

class RepairRetryListener implements DialogInterface.OnClickListener 
{
	final DialogConfirmListener owner;
	 
	 RepairRetryListener(final DialogConfirmListener owner)
	 {
		 super();
		 
		 this.owner = owner;
		 
		 return;
	 }
	 
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		
		SettingsRepairFragment.sendFeedbackEmail(owner.owner.fragment, 
				owner.owner.field1, owner.owner.field2, owner.owner.field3);
		
		return;
	}

}

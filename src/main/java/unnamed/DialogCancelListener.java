/*
 * Negative-button handler of the reset confirmation built by ResetConfirmClickListener: it closes
 * the dialog, then shows a message dialog through the owner's fragment saying resetting was
 * canceled.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.ui.SettingsRepairFragment;

class DialogCancelListener implements DialogInterface.OnClickListener 
{
	
	 final Context context;
	 final ResetConfirmClickListener owner;
	 
	 DialogCancelListener(final ResetConfirmClickListener owner, final Context context)
	 {
		 super();
		 
		 this.owner = owner;
		 this.context = context;
		 
		 return;
	 }
	 

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
				
		SettingsRepairFragment.showMessageDialog(owner.fragment, 
				R.string.settings_repair_resetting_canceled, context);
		
		return;
	}

}

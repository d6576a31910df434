/*
 * Positive-button handler of the reset confirmation: it closes that dialog, asks
 * SettingsRepairFragment to zip the repair files, then either reports failure or opens a second
 * dialog whose retry button hands off to RepairRetryListener, which sends the feedback email.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.ui.SettingsRepairFragment;

class DialogConfirmListener implements DialogInterface.OnClickListener 
{
	 final Context context;
	 
	 final ResetConfirmClickListener owner;
	 
	 DialogConfirmListener(final ResetConfirmClickListener owner, final Context context)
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
				
		SettingsRepairFragment.zipRepairFiles(owner.fragment, context);
				
		// A null or zero-length repairZipFile after zipping counts as failure; only a non-empty
		// file moves on to the final confirmation.
		if((owner.fragment.repairZipFile == null) || 
				(owner.fragment.repairZipFile.length() == 0))
		{
			SettingsRepairFragment.showMessageDialog(owner.fragment, 
					R.string.settings_repair_prepare_zip_failed, context);
		}
		else
		{
			// confirm to go on
			
			AlertDialog.Builder builder = new AlertDialog.Builder(context, 2131361802); // dialog theme
			builder.setMessage(R.string.settings_repair_confirm_resetting)
			.setPositiveButton(R.string.app_retry, new RepairRetryListener(this))
			.setCancelable(true).create().show();
		}
		
		return;
	}
}

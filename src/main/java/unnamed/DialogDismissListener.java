/*
 * Dialog button handler that only dismisses the dialog; the stored repair fragment is not read in
 * onClick.
 */
package unnamed;

import android.content.DialogInterface;

import com.talsavia.apps.pno.ui.SettingsRepairFragment;

public class DialogDismissListener implements DialogInterface.OnClickListener
{
	
	final SettingsRepairFragment fragment;
	
	public DialogDismissListener(final SettingsRepairFragment fragment)
	{
		super();
		this.fragment = fragment;
		return;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
		
		return;
	}

}

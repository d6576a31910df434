/*
 * Positive-button listener for the dialog built by MessageDialogRunnable; a click only dismisses
 * that dialog.
 */
package unnamed;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener
{
	final MessageDialogRunnable helper;
	
	DismissDialogListener2(MessageDialogRunnable helper)
	{
		this.helper = helper;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
	
}

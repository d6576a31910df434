/*
 * Click handler that starts the repair flow by opening a confirmation dialog whose OK and Cancel
 * buttons go to DialogConfirmListener and DialogCancelListener; both read this object's fragment
 * and, via RepairRetryListener, its three text fields.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.ui.SettingsRepairFragment;

public class ResetConfirmClickListener implements View.OnClickListener 
{
	
	final View view;
	
	final SettingsRepairFragment fragment;
	
	final EditText field1;
	final EditText field2;
	final EditText field3;
	
	public ResetConfirmClickListener(final SettingsRepairFragment fragment, final View view,
			final EditText field1, final EditText field2, final EditText field3)
	{
		super();
		this.fragment = fragment;
		this.view = view;
		this.field1 = field1;
		this.field2 = field2;
		this.field3 = field3;
		return;
	}

	@Override
	public void onClick(View clicked)
	{ // start repair confirm
	
		// The dialog is built from the stored view's context, not the clicked view's; if that
		// context is null no dialog appears.
		final Context context = view.getContext();
		if(context != null)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(context, 2131361802); // dialog theme
			builder.setMessage(R.string.settings_repair_resetting_confirm)
			.setPositiveButton(R.string.app_ok, new DialogConfirmListener(this, context))
			.setNegativeButton(R.string.app_cancel, new DialogCancelListener(this, context))
			.setCancelable(true).create().show();
		}
		
		return;
	}

}

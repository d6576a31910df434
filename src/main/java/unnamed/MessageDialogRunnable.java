/*
 * Builds and shows a cancelable information dialog with the given message resource and an accept
 * button that dismisses it. It must run on the activity's UI thread, for example through
 * runOnUiThread.
 */
package unnamed;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.pno.ui.UavFlyParamsHelper;
import com.talsavia.apps.pno.R;

public class MessageDialogRunnable implements Runnable
{
	final int	messageResId;
	final FragmentActivity	activity;
	final UavFlyParamsHelper	helper;
	
	public MessageDialogRunnable(UavFlyParamsHelper helper, FragmentActivity activity, int messageResId)
	{
		this.helper = helper;
		this.activity = activity;
		this.messageResId = messageResId;
	}
	
	@Override
	public void run()
	{
		new AlertDialog.Builder(activity, R.style.dialog_info).setMessage(messageResId).setCancelable(true).setPositiveButton(R.string.accept, new DismissDialogListener2(this)).create().show();
	}
}

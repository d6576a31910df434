/*
 * Shows the error text that a ProgressOffsetListener collected in a cancelable dialog. It runs
 * from a main-looper post, since Android dialogs need the UI thread.
 */
package unnamed;

import android.app.AlertDialog;

import org.apache.commons.io.output.ByteArrayOutputStream;

class ErrorDialogRunnable implements Runnable
{
	final ProgressOffsetListener owner;
	final ByteArrayOutputStream stream;
	ErrorDialogRunnable(ProgressOffsetListener owner, ByteArrayOutputStream byteArrayOutputStream)
	{
		super();
		this.owner = owner;
		this.stream = byteArrayOutputStream;
	}

	@Override
	public void run()
	{
		// With no context available the error text is dropped and no dialog appears.
		if (null != owner.manager.getContext())
		{
			AlertDialog dialog = new AlertDialog.Builder(owner.manager.getContext()).setMessage(stream.toString()).setCancelable(true).create();
			dialog.show();
		}
	}
}

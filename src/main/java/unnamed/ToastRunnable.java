/*
 * Runnable that builds a short toast from the given context and message and passes it to
 * MyActivity.toastShow instead of showing it directly.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.controller.CameraManager;

public class ToastRunnable implements Runnable
{
	final CameraManager manager;
	final Context context;
	final String message;

	public ToastRunnable(CameraManager manager, Context context, String message)
	{
		this.manager = manager;
		this.context = context;
		this.message = message;
	}

	@Override
	public void run()
	{
		MyActivity.toastShow(Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT));
	}
}

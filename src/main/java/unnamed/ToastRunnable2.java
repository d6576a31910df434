/*
 * Runnable that shows the cannot-update message as a short toast in the given context; run it on a
 * thread with a looper.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;
import com.talsavia.apps.pno.R;

public final class ToastRunnable2 implements Runnable
{
	final Context	context;
	public ToastRunnable2(Context context)
	{
		this.context = context;
	}
	@Override
	public void run()
	{
		Toast.makeText(context, R.string.your_can_not_update_msg, Toast.LENGTH_SHORT).show();
	}
	
}

/*
 * Runs ApkUpgrade.checkVersion with the stored context, activity class, URL and file name, and the
 * flag set to true.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.talsavia.apps.pno.updateapk.ApkUpgrade;

public final class CheckVersionRunnable implements Runnable
{
	final String	fileName;
	final String	url;
	final Class	activityClass;
	final Context	context;
	public CheckVersionRunnable(Context context, Class activityClass, String url, String fileName)
	{
		this.context = context;
		this.activityClass = activityClass;
		this.url = url;
		this.fileName = fileName;
	}
	
	@Override
	public void run()
	{
		// Gives this thread a message queue for the check's handlers and toasts, and loop then
		// blocks here; prepare throws if the thread already has a looper.
		Looper.prepare();
		ApkUpgrade.checkVersion(this.context, this.activityClass, true, this.url, this.fileName);
		Looper.loop();
	}
	
}

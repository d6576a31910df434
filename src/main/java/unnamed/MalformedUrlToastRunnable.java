/*
 * Posted to the main looper by ApkDownloadRunnable after a MalformedURLException; shows the
 * version-check error text as a short toast in the update manager's context.
 */
package unnamed;

import android.widget.Toast;

import com.talsavia.apps.pno.updateapk.UpdateManager;
import com.talsavia.apps.pno.R;

class MalformedUrlToastRunnable implements Runnable
{
	final ApkDownloadRunnable	helper;
	
	MalformedUrlToastRunnable(ApkDownloadRunnable helper)
	{
		this.helper = helper;
	}
	
	@Override
	public void run()
	{
		Toast.makeText(UpdateManager.getContext(helper.owner), R.string.check_new_version_error, Toast.LENGTH_SHORT).show();
	}
	
}

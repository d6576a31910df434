/*
 * Handles download messages such as those ApkDownloadRunnable sends. Code 1 redraws the
 * notification's progress bar, code 2 clears notifications and starts the install, and any other
 * code is ignored. The no-argument Handler constructor binds it to the looper of the creating
 * thread.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talsavia.apps.pno.updateapk.UpdateManager;
import com.talsavia.apps.pno.R;

public class UpdateHandler extends Handler
{
	final UpdateManager	helper;
	
	public UpdateHandler(UpdateManager helper)
	{
		this.helper = helper;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			case 1:
				// 更新进度条
				helper.notificationViews.setProgressBar(R.id.progress, 100, UpdateManager.getProgress(helper), false);
				helper.notificationManager.notify(0, helper.notification);
				break;
			case 2:
				// 取消通知
				((NotificationManager) UpdateManager.getContext(helper).getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
				// 安装新的APK文件
				UpdateManager.invokeInstallApk(helper);
				break;
			default:
				break;
		}
	}
	
}

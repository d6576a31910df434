/*
 * Downloads the update package for an UpdateManager, streaming the HTTP response into the file at
 * UpdateManager.getApkPath in 4 KB reads. Progress is kept on the manager as a whole percentage.
 * Whenever it changes, the manager's handler gets message 1, and it gets message 2 when the stream
 * ends. The loop also stops once the manager reports it is stopped, and then message 2 is not
 * sent. A malformed URL or an I/O error shows a toast posted to the main looper, and toast mode
 * stays on while the download runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.updateapk.UpdateManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ApkDownloadRunnable implements Runnable
{
	final UpdateManager	owner;
	
	public ApkDownloadRunnable(UpdateManager owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		// Switched back off after the try block, which is reached on success and after either
		// caught exception.
		UpdateManager.setToastMode(owner, true);
		
		if (UtilsDebug.debug)
		{
			Log.d("UpdateManager", " download apk url : " + UpdateManager.getDownloadUrl(owner));
		}
		URL url = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try
		{
			url = new URL(UpdateManager.getDownloadUrl(owner));
			if (UtilsDebug.debug)
			{
				Log.d("Tag", " download apk  apkUrl : " + UpdateManager.getDownloadUrl(owner));
			}
			// 建立连接
			conn = (HttpURLConnection) url.openConnection();
			// getContentLength below gives the total byte count used as the denominator of the
			// percentage.
			conn.connect();
			// 获取文件大小
			int length = conn.getContentLength();
			// 创建输入流
			is = conn.getInputStream();
			if (UtilsDebug.debug)
			{
				Log.d("Tag", " download apk  conn.connect()! ");
			}
			
			// 判断文件目录是否存在
			File file = new File(UpdateManager.getSaveDir());
			if (!file.exists())
			{
				// mkdir creates only the last directory level; if a parent is missing it fails,
				// opening the output file then throws IOException, and the error toast is shown.
				file.mkdir();
			}
			String apkFile = UpdateManager.getApkPath();
			File apk = new File(apkFile);
			// Output is buffered in 512 KB while reads arrive in 4 KB chunks, so most writes stay
			// in memory before reaching the file.
			bos = new BufferedOutputStream(new FileOutputStream(apk), 1024 * 512);
			byte[] tmp = new byte[1024 * 4];
			int count = 0;
			int len = 0;
			do
			{
				if (UtilsDebug.debug)
				{
					Log.d("Tag", " download apk  read! ");
				}
				
				// With a non-empty buffer, read blocks until data arrives and returns -1 only at
				// end of stream, so readCount <= 0 below means the download is over.
				int readCount = is.read(tmp);
				count += readCount;
				if (UtilsDebug.debug)
				{
					Log.d("Tag", " download apk  read count : " + count);
				}
				
				// 更新进度
				len = (int) (((float) count / length) * 100);
				// Example: 2,048 of 8,192 bytes gives (2048 / 8192) * 100 = 25; reads that leave
				// this whole percentage unchanged send no message.
				if (len != UpdateManager.getProgress(owner))
				{
					UpdateManager.setProgress(owner, len);
					if (UtilsDebug.debug)
					{
						Log.d("Tag", "download apk progress : " + UpdateManager.getProgress(owner));
					}
					
					UpdateManager.getHandler(owner).sendEmptyMessage(1);
				}
				// The end check comes after the progress update, so the last percentage is
				// reported before message 2 is sent.
				if (readCount <= 0)
				{
					// 下载完成
					UpdateManager.getHandler(owner).sendEmptyMessage(2);
					break;
				}
				bos.write(tmp, 0, readCount);
			}
			while (!UpdateManager.isStopped(owner));
			bos.close();
			is.close();
		}catch(MalformedURLException e)
		{
			e.printStackTrace();
			// Posting to the main looper shows the toast on the UI thread, whichever thread runs
			// this download.
			new Handler(Looper.getMainLooper()).post(new MalformedUrlToastRunnable(this));
		}catch(IOException e)
		{
			e.printStackTrace();
			new Handler(Looper.getMainLooper()).post(new IoErrorToastRunnable(this));
		}finally
		{
			// 关闭资源
			if (is != null)
			{
				try
				{
					is.close();
				}catch(Exception e1)
				{
					e1.printStackTrace();
				}
			}
			if (bis != null)
			{
				try
				{
					bis.close();
				}catch(Exception e1)
				{
					e1.printStackTrace();
				}
			}
			if (bos != null)
			{
				try
				{
					bos.close();
				}catch(Exception e1)
				{
					e1.printStackTrace();
				}
			}
		}
		UpdateManager.setToastMode(owner, false);
	}
	
}

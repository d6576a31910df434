/*
 * Runs the external lsusb command and reads its whole output into a buffer. Each line is then
 * parsed with USBDeviceInfo.parse into one static list that holds no duplicates, and hasDevice
 * queries that list. loadDevices is synchronized on the class and also locks the list while
 * clearing and refilling it. Because hasDevice takes the same list lock, it waits until a rebuild
 * has finished.
 */
package oc.io.usb;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * 通过lsusb命令获取已接入的USB设备信息.
 *
 */
public class USBDeviceManager
{
	/**
	 * 系统内已接入的USB设备(不区分地址) 
	 */
	private static ArrayList<USBDeviceInfo> devices;
	static {
		devices = new ArrayList<USBDeviceInfo>();
	}
	
	/**
	 * 加载USB设备信息
	 * @return 已连接的USB设备个数
	 */
	public static synchronized int loadDevices()
	{
		int result = 0;
		
		StringBuffer output = new StringBuffer();
		
		/* 使用lsusb命令遍历设备 */
		
		Runtime rt = Runtime.getRuntime();
		Process proc = null;
		
		try
		{
			proc = rt.exec("lsusb");
		} catch (IOException e1)
		{
			// If the command cannot start, the method returns 0 and leaves the previous list
			// untouched, so hasDevice still answers from the last successful load.
			return result;
		}
		
		InputStream in = proc.getInputStream();
		
		try
		{
			/* 读取lsusb执行结果 */
			byte[] data = new byte[4096];
			int count;
			
			while ((count = in.read(data)) != -1)
			{
				output.append( new String(data, 0, count) );
			}
			
		} catch (IOException e)
		{
			if (in != null)
			{
				try
				{
					in.close();
					in = null;
				} catch (IOException e2)
				{
				}
			}
			
			// A read failure also returns 0 before the list is cleared.
			return result;
		} finally
		{
			/* make sure input stream is closed */
			if (in != null)
			{
				try
				{
					in.close();
					in = null;
				} catch (IOException e)
				{}
			}
		}
		
		/* 转换 */
		BufferedReader reader = null;
		StringReader sr = new StringReader(output.toString() );
		reader = new BufferedReader(sr);
		
		try
		{
			String line;
			/* 清空device */
			synchronized(devices)
			{	/* 加锁, 防止并发操作 */
				devices.clear();
				// The final pass reads null, and parse(null) returns null, so the loop adds
				// nothing at end of input.
				do 
				{
					line = reader.readLine();
					
					/* 逐行转换 */
					USBDeviceInfo dev = USBDeviceInfo.parse(line);
					if (dev != null)
					{
						// contains relies on USBDeviceInfo.equals, so the same vid:pid on several
						// buses is stored once. For example, two "0f0e:0009" lines count as one
						// device.
						if (devices.contains(dev) == false){
							devices.add(dev);
						}
					}
				} while (line != null);
			}
		} catch (IOException e)
		{
		} finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				} catch (IOException e)
				{}
			}
			if (sr != null)
			{
				sr.close();
			}
		}
		result = devices.size();
		return result;
	}
	public static boolean hasDevice(String vid, String pid){
		// IDs that are not exactly four characters become "0000". For example, hasDevice("abc",
		// "0009") looks for 0000:0009.
		USBDeviceInfo dev = new USBDeviceInfo(vid, pid);
		synchronized (devices){
			return devices.contains(dev);
		}
	}
}

/*
 * Owns one background HandlerThread and a Handler bound to its looper; onCreate tears down any
 * previous pair first, so repeated calls replace the thread, and onDestroy quits it.
 */
package com.talsavia.apps.hc;

import android.os.Handler;
import android.os.HandlerThread;

public class HandleThreadManager
{
	public Handler getHandler()
	{
		return handler;
	}
	
	public void onCreate(String name)
	{
		onDestroy();
        
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
	}
	
	public void onDestroy()
	{
        if(handler != null)
        {
        	handler = null;
        }
        if(thread != null)
        {
        	thread.quit();
        	thread = null;
        }
	}
	
	HandlerThread thread;
    Handler handler;
}

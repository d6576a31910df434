/*
 * Wraps another save listener so that one step's progress lands in a slice of the outer listener's
 * range. It also passes quit requests through. Reported errors are turned into text and shown in a
 * dialog on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talsavia.apps.hc.util.UtilsFile.Error;
import com.talsavia.apps.hc.util.UtilsFile.OnSaveStreamToFileListener;
import com.talsavia.apps.pno.controller.CameraManager;

import java.io.PrintStream;

import org.apache.commons.io.output.ByteArrayOutputStream;

public class ProgressOffsetListener extends OnSaveStreamToFileListener
{
	final CameraManager manager;
	final OnSaveStreamToFileListener listener;
	/**
	 * Must be nonzero, since progress divides by it.
	 */
	final int divisor;
	final int offset;

	public ProgressOffsetListener(CameraManager manager, OnSaveStreamToFileListener listener,
			int divisor, int offset)
	{
		this.manager = manager;
		this.listener = listener;
		this.divisor = divisor;
		this.offset = offset;
	}

	@Override
	public void progress(int percent, double speed)
	{
		if (null != listener)
		{
			// scale the progress down and shift it into the wrapped listener's range
			percent /= divisor;
			// With percent 75, divisor 2 and offset 50, integer division gives 37 and the wrapped
			// listener receives 87.
			listener.progress(percent + offset, speed);
		}
	}

	@Override
	public boolean quit()
	{
		// With no wrapped listener there is nothing to ask, so the save never stops early.
		return null != listener && listener.quit();
	}

	@Override
	public void printErrorForTest(Error error, Exception exp, OutOfMemoryError oomErr)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		if (null != error)
		{
			ps.append(String.valueOf(error.getCode()));
			ps.append("\n");
		}
		if (null != exp)
		{
			exp.printStackTrace(ps);
		}
		if (null != oomErr)
		{
			oomErr.printStackTrace(ps);
		}
		// Posting to the main looper lets a background save thread report an error while the
		// dialog is built on the UI thread.
		Handler handle = new Handler(Looper.getMainLooper());
		handle.post(new ErrorDialogRunnable(this, baos));
	}
}

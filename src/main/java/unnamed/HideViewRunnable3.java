/*
 * Runnable that sets the given view to GONE, hiding it and freeing its layout space; like all view
 * changes it must run on the UI thread.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.VideoPlayerHelper;

public class HideViewRunnable3 implements Runnable
{
	
	final View	view;
	final VideoPlayerHelper	helper;
	
	public HideViewRunnable3(VideoPlayerHelper helper, View view)
	{
		this.helper = helper;
		this.view = view;
	}
	
	@Override
	public void run()
	{
		view.setVisibility(View.GONE);
	}
	
}

/*
 * Runnable that makes both views visible and then clears the helper's hideRun flag; both views
 * must be non-null, and it must run on the UI thread.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.VideoPlayerHelper;

public class ShowViewsRunnable implements Runnable
{
	
	final View	firstView;
	final View	secondView;
	final VideoPlayerHelper	helper;
	
	public ShowViewsRunnable(VideoPlayerHelper helper, View firstView, View secondView)
	{
		this.helper = helper;
		this.firstView = firstView;
		this.secondView = secondView;
	}
	
	@Override
	public void run()
	{
		firstView.setVisibility(View.VISIBLE);
		secondView.setVisibility(View.VISIBLE);
		helper.hideRun = false;
	}
	
}

/*
 * View click listener that passes every click, whichever view was clicked, to CaptureActivity's
 * static handleButtonClick for the held activity.
 */
package unnamed;

import android.view.View;

import com.zxing.activity.CaptureActivity;

public class CaptureClickListener implements View.OnClickListener
{
	
	final CaptureActivity	activity;
	
	public CaptureClickListener(CaptureActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		CaptureActivity.handleButtonClick(activity);
	}
	
}

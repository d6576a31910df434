/*
 * Behaves like CaptureClickListener: any click on any view is forwarded unchanged to
 * CaptureActivity.handleButtonClick for the held activity.
 */
package unnamed;

import android.view.View;

import com.zxing.activity.CaptureActivity;

public class CaptureClickListenerAlt implements View.OnClickListener
{
	
	final CaptureActivity	activity;
	
	public CaptureClickListenerAlt(CaptureActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		CaptureActivity.handleButtonClick(activity);
	}
	
}

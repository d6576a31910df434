/*
 * Run on the UI thread by LoadMediaInfoRunnable; hands that runnable's views and three callbacks
 * to the helper's startRtspVLC.
 */
package unnamed;

class StartRtspRunnable implements Runnable
{
	final LoadMediaInfoRunnable	helper;
	
	StartRtspRunnable(LoadMediaInfoRunnable helper)
	{
		this.helper = helper;
	}
	
	@Override
	public void run()
	{
		helper.helper.startRtspVLC(helper.view, helper.secondaryView, helper.tertiaryView, helper.callbackOne, helper.callbackTwo, helper.callbackThree);
	}
	
}

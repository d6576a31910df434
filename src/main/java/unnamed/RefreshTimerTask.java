/*
 * Timer task that calls refresh on its controller each time the timer fires it.
 */
package unnamed;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask
{
	final RefreshController manager;
	RefreshTimerTask(RefreshController manager)
	{
		super();
		this.manager = manager;
	}

	@Override
	public void run()
	{
		this.manager.refresh();
	}
}

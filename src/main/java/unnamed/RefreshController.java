package unnamed;

/**
 * Something that a timer asks to refresh on each tick (see RefreshTimerTask).
 */
interface RefreshController
{
	/**
	 * Called on every tick, so its work repeats at the timer's rate.
	 */
	void refresh();
}

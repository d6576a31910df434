package unnamed;

/**
 * A named one-shot timer of a module (registerTimeEvent): once the module's clock ticks at least
 * delay ms after lastTime, the runnable runs on the module's thread and the event unregisters
 * itself. Registering the same name again re-arms it with the new delay and runnable.
 */
public class TimeEvent {
	final BaseModule module;
	private final String name;
	private long delay;
	private Runnable runnable;
	private boolean fired;
	public long lastTime;

	public TimeEvent(BaseModule module, String name, long delay, Runnable runnable) {
		this.module = module;
		this.name = name;
		this.delay = delay;
		this.runnable = runnable;
	}

	public String getName() {
		return name;
	}

	/**
	 * lastTime is kept, so the new delay counts from the old start unless lastTime is set again.
	 */
	public void update(TimeEvent other) {
		this.delay = other.delay;
		this.runnable = other.runnable;
		this.fired = false;
	}

	public void tick(long now) {
		// Example: lastTime 1000 and delay 500 fire on the first tick with now at 1500 or later.
		if (!fired && now - lastTime >= delay) {
			// Set before running, so a tick that comes before the queued removal cannot run it
			// again.
			fired = true;
			// removal goes through the module's queue, as the caller is iterating the list
			module.unregisterTimeEvent(name);
			runnable.run();
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TimeEvent && name.equals(((TimeEvent) o).name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}

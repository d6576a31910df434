/*
 * Runnable that calls the controller's callback, reading the callback field when it runs rather
 * than when it is built.
 */
package unnamed;

class DelayedCallRunnable implements Runnable {
	final ScreenController controller;
	DelayedCallRunnable(ScreenController controller) {
		this.controller = controller;
	}
	@Override
	public void run() {
		controller.callback.call();
	}
}

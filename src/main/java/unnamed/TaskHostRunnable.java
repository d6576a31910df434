/*
 * Runnable that runs the execute callback held by the given ScreenController.
 */
package unnamed;

class TaskHostRunnable implements Runnable {
    final ScreenController host;

    TaskHostRunnable(ScreenController layoutController) {
        host = layoutController;
    }

    public void run() {
        host.callback.execute();
    }
}

/*
 * Runnable whose run does nothing; it only holds its ViewPostRunnable.
 */
package unnamed;

class NoopRunnable implements Runnable {
    final ViewPostRunnable parent;

    NoopRunnable(ViewPostRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {

    }
}

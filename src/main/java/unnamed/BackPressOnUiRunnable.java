/*
 * Performs a back press on the activity held by the TouchBackListener that created it.
 */
package unnamed;

class BackPressOnUiRunnable implements Runnable {
    final TouchBackListener parent;

    BackPressOnUiRunnable(TouchBackListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.onBackPressed();
    }
}

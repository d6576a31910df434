/*
 * Deferred selection of a grid position: the grid first takes focus from touch, then setSelection
 * moves to the stored position, so the selection lands on a focused grid.
 */
package unnamed;

import android.widget.GridView;

public final class GridSelectRunnable implements Runnable
{
    final GridView gridView;
    final int position;
    
    public GridSelectRunnable(final GridView gridView, final int position) {
        this.gridView = gridView;
        this.position = position;
    }
    
    @Override
    public void run() {
        this.gridView.requestFocusFromTouch();
        this.gridView.setSelection(this.position);
    }
}

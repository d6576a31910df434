package com.talsavia.apps.hc.views;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class UtilsUi {
    /**
     * Height of the status bar in px: the top of the window's visible frame, else the system's
     * status_bar_height dimension.
     */
    public static int getStatusBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // top is 0 before the window is laid out or when no status bar is shown; the dimension is
        // used then.
        if (frame.top > 0) {
            return frame.top;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when no such resource exists, and the height is then 0.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * True when the screen point (raw coordinates) lies inside the view's on-screen bounds.
     */
    public static boolean containsPoint(View view, float rawX, float rawY) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Right and bottom edges are exclusive: a view at x 100 and 50 px wide holds 100 up to but
        // not including 150.
        return rawX >= location[0] && rawX < location[0] + view.getWidth()
                && rawY >= location[1] && rawY < location[1] + view.getHeight();
    }
}

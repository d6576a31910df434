/*
 * Click listener that runs the map fragment's own back handling, myOnBackPressed, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;

/**
 * 点击后执行地图页面的返回操作。
 *
 * @hide
 */
public class MapBackPressClickListener implements View.OnClickListener {

    final MapsFragment fragment;

    public MapBackPressClickListener(MapsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.myOnBackPressed();
    }
}

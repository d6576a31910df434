/*
 * Click listener that leaves the map page through NavigateFragments.onBackFragment instead of the
 * fragment's own back handling; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

/**
 * 点击后返回上一个 Fragment。
 *
 * @hide
 */
public class MapBackClickListener implements View.OnClickListener {

    final MapsFragment fragment;

    public MapBackClickListener(MapsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NavigateFragments.onBackFragment(fragment);
    }
}

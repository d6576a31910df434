/*
 * Click handler for a map type option: it asks the option fragment for its type and has the maps
 * fragment switch to it.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;
import com.talsavia.apps.pno.ui.MapsMapTypeSetFragment;

/**
     * 处理进入到各mapType的选择事件。
     *
     * @hide
     */
    public class MapTypeSetClickListener implements View.OnClickListener {

        final MapsFragment fragment;
        final MapsMapTypeSetFragment mapTypeFragment;
        final FragmentActivity activity;

        public MapTypeSetClickListener(MapsFragment fragment, MapsMapTypeSetFragment mapTypeFragment, FragmentActivity activity) {
            this.fragment = fragment;
            this.mapTypeFragment = mapTypeFragment;
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The type is read at click time, so it follows the option fragment's current value
            // rather than one fixed at construction.
            fragment.switchMapType(mapTypeFragment.getMapType(), activity);
        }
    }

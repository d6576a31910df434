/*
 * Click listener that returns to the previous fragment through NavigateFragments.onBackFragment;
 * the view that was clicked is ignored.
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
public class NavigateBackClickListener implements View.OnClickListener {

    final MapsFragment fragment;


    public NavigateBackClickListener(MapsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NavigateFragments.onBackFragment(fragment);
    }
}

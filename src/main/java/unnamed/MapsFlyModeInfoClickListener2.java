/*
 * Click handler that opens the fly-mode info panel on the maps screen.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;

public class MapsFlyModeInfoClickListener2 implements View.OnClickListener {
  final MapsFragment fragment;

  public MapsFlyModeInfoClickListener2(MapsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.gotoMapsMiddleFlyModeInfo();
  }
}

/*
 * Result callback for a flight command sent from the maps screen. It can show a success or failure
 * toast, and it can reset the route lines; each is chosen separately by constructor flags.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.ui.MapsFragment;

public class MapsFlyCommandResultHandler implements UavManager.FlyCommandUpRequest.OnResult {
  final MapsFragment fragment;
  final boolean showToast;
  final FragmentActivity activity;
  final boolean resetLines;
  final View view;

  public MapsFlyCommandResultHandler(MapsFragment fragment, boolean showToast, FragmentActivity activity, boolean resetLines, View view) {
    this.fragment = fragment;
    this.showToast = showToast;
    this.activity = activity;
    this.resetLines = resetLines;
    this.view = view;
  }

  @Override
  public void onFinished(boolean finished) {
    // A toast is shown only when requested and when an activity was captured.
    if (showToast && activity != null) {
      if (finished) {
        MyActivity.toastShow(Toast.makeText(activity, R.string.msg_success, Toast.LENGTH_SHORT));
      } else {
        MyActivity.toastShow(Toast.makeText(activity, R.string.msg_failure, Toast.LENGTH_SHORT));
      }
    }
    // The line reset does not depend on the result, so lines are cleared even after a failed
    // command.
    if (resetLines) {
      fragment.setLineDotMode(0);
      // The line-dot mode is set to 0 before refreshLines redraws.
      MapsFragment.refreshLines(fragment, view);
    }
  }
}

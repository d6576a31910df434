/*
 * Item-click handler for the main menu grid that maps the tapped position to a navigation target
 * on the fragment's activity. Positions follow the order of the grid adapter's labels, so
 * reordering the labels needs the same change here.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.ui.MainFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
  final MainFragment fragment;

  public MainMenuItemClickListener(MainFragment fragment) {
    this.fragment = fragment;
  }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final FragmentActivity activity = fragment.getActivity();

        // A detached fragment has no activity, so the click is ignored.
        if (activity != null) {
            switch (position) {
                case 0: // camera
                    NavigateFragments.gotoCamera(activity);
                    break;
                case 1: // timer
                    NavigateFragments.gotoSelfTimer(activity);
                    break;
                case 2: // albumn
                    NavigateFragments.gotoAlbum(activity);
                    break;
                case 3: // maps
                    NavigateFragments.gotoMaps(activity);
                    break;
                case 4: // help
                    // Help opens the landscape web view, titled with the tutorialTitle string.
                    NavigateFragments.gotoMyWebviewLandscape(activity, activity.getString(R.string.tutorialTitle));
                    break;
                case 5: // settings
                    NavigateFragments.gotoSettings(activity);
                    break;
                // Positions beyond 5 do nothing.
                default:
                    break;
            }
        }
    }
}

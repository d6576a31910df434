/*
 * Item click handler for the next-level settings grid that does not act on the tap itself. It asks
 * CameraManager whether a movie is recording and passes a LiveStatusCheckCallback. That callback
 * is built from this listener, whose fragment, activity and item it can read, and from the tapped
 * position.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.SettingsFragmentNextItem;

public class NextItemClickListener implements AdapterView.OnItemClickListener {
	final SettingsFragmentNextItem fragment;
	final FragmentActivity activity;
	final SettingsManager.Item item;

	public NextItemClickListener(SettingsFragmentNextItem fragment, FragmentActivity activity, SettingsManager.Item item) {
		this.fragment = fragment;
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CameraManager.getInstance().isMovieRecording(new LiveStatusCheckCallback(this, position));
	}
}

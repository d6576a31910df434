/*
 * Click handler that puts the album fragment into its delete-in-progress state through a static
 * setter on the fragment class.
 */
package unnamed;

import android.view.View;

import com.talsavia.apps.pno.ui.AlbumFragment;

//------ UI listeners for buttons
public class AlbumEditModeListener implements View.OnClickListener{
	final AlbumFragment fragment;
	public AlbumEditModeListener(AlbumFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		AlbumFragment.setDeleteInProgress (fragment, true);
	}
}

/*
 * Message handler for the maps screen that refreshes the status views on the view captured at
 * construction. The no-argument Handler constructor binds it to the looper of the thread that
 * creates it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talsavia.apps.pno.ui.MapsFragment;

public class MapsMessageHandler extends Handler {
  final MapsFragment fragment;
  final View view;

  public MapsMessageHandler(MapsFragment fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);

    // Only what == 10 triggers a refresh; all other messages are passed to the base class only.
    if (10 == msg.what) {
      MapsFragment.updateStatusViews(fragment, false, view);
    }
  }
}

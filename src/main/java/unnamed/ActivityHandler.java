/*
 * Handler that calls MyActivity.runApplyFlyParams when it receives message 10; every other message
 * only reaches the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.talsavia.apps.pno.MyActivity;

public class ActivityHandler extends Handler {
    final MyActivity activity;
    
    public ActivityHandler(final MyActivity activity) {
        // The no-argument Handler constructor binds to the looper of the creating thread, so this
        // must be built on a thread that has one.
        super();
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        if (10 == message.what) {
            MyActivity.runApplyFlyParams(this.activity);
        }
    }
}

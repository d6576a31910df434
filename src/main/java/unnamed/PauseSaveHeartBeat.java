/*
 * Heartbeat task, built with the given interval, whose only work is MyActivity.onPauseSave; the
 * background-thread step is empty.
 */
package unnamed;

import android.content.Context;

import com.talsavia.apps.hc.module.HeartBeatTaskInterface;
import com.talsavia.apps.pno.MyActivity;

public class PauseSaveHeartBeat extends HeartBeatTaskInterface {
        final MyActivity activity;
        
        public PauseSaveHeartBeat(final MyActivity activity, final Context context, final long interval) {
            super(context, interval);
            this.activity = activity;
        }
        
        @Override
        public void doInBackgroundThread() {
        }
        
        @Override
        public void doInMainThread() {
            // Saving runs in doInMainThread, so it happens on the UI thread whenever the base
            // class fires that callback.
            MyActivity.onPauseSave(this.activity);
        }
    }

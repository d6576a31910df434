/*
 * Samples this app's received and sent byte counters from TrafficStats about once a second. It
 * keeps the previous readings and running totals in the shared UtilsNet and reports the per-sample
 * deltas and the totals to UtilsNet's listener.
 */
package unnamed;

import android.net.TrafficStats;

import com.talsavia.apps.hc.util.UtilsNet;

public class TrafficStatsUpdater implements Runnable {
        final UtilsNet utilsNet;
        
        public TrafficStatsUpdater(final UtilsNet utilsNet) {
            this.utilsNet = utilsNet;
        }
        
        @Override
        public void run() {
            final int uid = android.os.Process.myUid();
            final long uidRxBytes = TrafficStats.getUidRxBytes(uid);
            final long uidTxBytes = TrafficStats.getUidTxBytes(uid);
            // the first sample has no previous value, so its deltas stay 0
            int receivedDelta;
            int sentDelta = receivedDelta = 0;
            if (this.utilsNet.bytesReceived != 0L) {
                // A delta is the new counter minus the stored one, cast to int; for example, a
                // stored 10000 and a new reading of 12500 give 2500.
                receivedDelta = (int)(uidRxBytes - this.utilsNet.bytesReceived);
            }
            if (this.utilsNet.bytesSent != 0L) {
                sentDelta = (int)(uidTxBytes - this.utilsNet.bytesSent);
            }
            // The stored readings are replaced only after both deltas are computed.
            this.utilsNet.bytesSent = uidTxBytes;
            this.utilsNet.bytesReceived = uidRxBytes;
            this.utilsNet.lastBytesReceived += receivedDelta;
            this.utilsNet.lastBytesSent += sentDelta;
            if (this.utilsNet.listener != null) {
                this.utilsNet.listener.onUpdate(sentDelta, receivedDelta);
                // The listener gets sent before received in both calls, and the third total is the
                // milliseconds since trackStartTime.
                this.utilsNet.listener.total(this.utilsNet.lastBytesSent, this.utilsNet.lastBytesReceived, System.currentTimeMillis() - this.utilsNet.trackStartTime);
            }
            // sample again in one second
            if (this.utilsNet.handler != null) {
                // Rescheduling stops once UtilsNet's handler is null.
                this.utilsNet.handler.postDelayed(this, 1000L);
            }
        }
    }

/*
 * Feeds traffic numbers into the activity of its StatusDisplayTask and redraws the speed line
 * after each update.
 */
package unnamed;

import com.talsavia.apps.hc.util.UtilsNet.TrafficStatsListener;

class StatusTrafficListener implements TrafficStatsListener
{
    final StatusDisplayTask task;
    
    StatusTrafficListener(final StatusDisplayTask task) {
        this.task = task;
    }
    
    @Override
    public void onUpdate(final long lastCheckTime, final long lastSaveTime) {
        // onUpdate's two values become the current pair shown by refreshNetworkStats.
        this.task.activity.lastCheckTime = lastCheckTime;
        this.task.activity.lastSaveTime = lastSaveTime;
        this.task.refreshNetworkStats();
    }
    
    @Override
    public void total(final long lastLogTime, final long lastPauseTime, final long lastResumeTime) {
        // total's third value becomes the divisor for both averages; refreshNetworkStats raises it
        // to 1 if it is 0 or below.
        this.task.activity.lastLogTime = lastLogTime;
        this.task.activity.lastPauseTime = lastPauseTime;
        this.task.activity.lastResumeTime = lastResumeTime;
        this.task.refreshNetworkStats();
    }
}

/*
 * Receives raw status bytes from a socket, decodes them to text and splits the text into separate
 * XML documents, each starting with the UTF-8 XML header. Each document is parsed as a
 * CurrentStatus. When status 2001 is -12, -11 or -7, the full-storage notice is shown and the
 * self-timer and camera fragments are switched to their video view.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.controller.CameraManager.CurrentStatus;
import com.talsavia.apps.pno.controller.SocketTimeoutThread.OnReceiveSocket;
import com.talsavia.apps.pno.ui.CameraFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.ui.PictureTakenHelper;
import com.talsavia.apps.pno.ui.SelfTimerFragment;

import java.nio.charset.Charset;

import org.apache.commons.io.IOUtils;

public class StatusSocketReceiver implements OnReceiveSocket {
    final MyActivity activity;
    /**
     * separateCount counts the splits in the current call and maxSeparate, 1000, caps them; lock
     * is an empty array used only as a monitor.
     */
    int separateCount;
    int maxSeparate;
    byte[] lock;
    String xmlHeader;
    
    public StatusSocketReceiver(final MyActivity activity) {
        this.activity = activity;
        this.lock = new byte[0];
        this.xmlHeader = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
        this.maxSeparate = 1000;
    }
    
    private void handleStatus(final String s) {
        if (UtilsDebug.debug) {
            Log.d(MyActivity.getTag(), "on notify status " + s);
        }
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // -12, -11 and -7 share one branch; -255 and every other value do nothing, and execution
        // from the shared branch falls into those empty cases.
        switch ((new CurrentStatus().parseXml(s).getStatus(2001)).intValue()) {
            case -12:
            case -11:
            case -7:
                PictureTakenHelper.showFullStorage(this.activity, true);
                final SelfTimerFragment selfTimerFragment = NavigateFragments.getSelfTimerFragment(this.activity);
                if (selfTimerFragment != null) {
                    selfTimerFragment.showVideo(selfTimerFragment.getView());
                }
                final CameraFragment cameraFragment = NavigateFragments.getCameraFragment(this.activity);
                if (cameraFragment != null) {
                    cameraFragment.showVideo(cameraFragment.getView());
                }
            case -255:
            default:
        }
    }
    
    @Override
    public void onReceive(final boolean success, final byte[] array) {
        // The success flag is not consulted, and the split counter restarts at 0 on each call.
        this.separateCount = 0;
        String string = null;
        // Decoded with the platform default charset.
        string = IOUtils.toString(array, Charset.defaultCharset().name());
        synchronized (this.lock) {
            // the data may hold several XML documents; split it at each header and handle them one by one
            if (!TextUtils.isEmpty(string) && string.contains(this.xmlHeader)) {
                int index;
                if (string.contains(this.xmlHeader)) {
                    // Searching from length - 1 skips a header at position 0, so index is where
                    // the next document starts. For example, header+"A"+header+"B" yields the
                    // offset of the second header: the first document is handled, the rest begins
                    // with the header, no later header is found, and the loop ends with index -1.
                    index = string.indexOf(this.xmlHeader, -1 + this.xmlHeader.length());
                }
                else {
                    index = -1;
                }
                // The final document, after the last header, or a single document is handled
                // once the splitting loop ends.
                while (index > 0 && this.separateCount++ < this.maxSeparate) {
                    if (UtilsDebug.debug) {
                        Log.d(MyActivity.getTag(), "on notify status separate " + this.separateCount);
                    }
                    final String substring = string.substring(0, index);
                    // Text before the first header is dropped because it does not start with the
                    // header.
                    if (substring.startsWith(this.xmlHeader)) {
                        this.handleStatus(substring);
                    }
                    string = string.substring(index);
                    if (string.contains(this.xmlHeader)) {
                        index = string.indexOf(this.xmlHeader, -1 + this.xmlHeader.length());
                    }
                    else {
                        index = -1;
                    }
                }
                // When the 1000-split cap stops the loop while another header remains, index is
                // still positive and the remaining text is not handled in this call.
                if (index <= 0 && string.startsWith(this.xmlHeader)) {
                    this.handleStatus(string);
                }
            }
        }
    }
}

/*
 * Socket read check that treats received data as complete once it parses as a JSON object. The
 * bytes are decoded with the platform default charset. Null or empty input returns true without
 * parsing.
 */
package unnamed;

import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.SocketTimeoutThread.OnReadSocket;
import com.talsavia.apps.pno.controller.UavManager;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonValidityReader implements OnReadSocket {

	final UavManager manager;

	public JsonValidityReader(UavManager manager) {
		this.manager = manager;
	}
	
	@Override
	public boolean readFull(byte[] bytes) {

		boolean valid = true;
		
		// Null or empty input skips parsing and counts as complete.
		if (bytes != null && bytes.length > 0) {
			try {
				// The data is complete once it parses as a JSON object.
				new JSONObject(new String(bytes));
			} catch (JSONException e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}
				
				// Any parse failure means the data is not yet a full object.
				valid = false;
			}
		}
		
		return valid;
	}

}

/*
 * Handles the result of an account bind-info request. When the info has a serial that parses into
 * a valid scan-result version, it is stored through the SettingsManager singleton for the held
 * activity. A null info, a missing serial or an invalid parse stores nothing, and errors are only
 * logged.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.talsavia.apps.pno.controller.AccountManager.AccountInfo;
import com.talsavia.apps.pno.controller.AccountManager.ErrorCode;
import com.talsavia.apps.pno.controller.AccountManager.OnResultListener;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.controller.SettingsManager.ScanResultVersion;

public class BindInfoCallback implements OnResultListener {
	
	final SettingsManager manager;
	final Activity activity;

	public BindInfoCallback(SettingsManager manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}
	
	public void onResult(AccountInfo info) {
		if (info != null && info.serial != null) {
			ScanResultVersion item = new ScanResultVersion();
			item.parse(info.serial);
			if (item.valid()) {
				SettingsManager.getInstance().setXiroScanVersion(activity,
						item);
			}
		}
	}
	
	public void onError(ErrorCode code) {
		Log.e("test", "get bind info 1 "
				+ code.getMsg());
	}

}

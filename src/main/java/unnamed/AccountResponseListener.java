/*
 * Turns an account request result carried in a Bundle into a call on an OnResultListener. The
 * status is read from the bundle's "code" entry and the body from "msg". A success status fills
 * the shared AccountInfo from the body and reports it. Any other status is reported as an
 * ErrorCode, taken from the body's "errorCode" when the body looks like JSON.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.util.UtilsNet;
import com.talsavia.apps.hc.util.UtilsString;
import com.talsavia.apps.pno.controller.AccountManager;
import com.talsavia.apps.pno.controller.AccountManager.AccountInfo;
import com.talsavia.apps.pno.controller.AccountManager.ErrorCode;
import com.talsavia.apps.pno.controller.AccountManager.OnResultListener;

import oc.module.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountResponseListener implements ResultListener {
    final AccountManager accountManager;
    final AccountInfo accountInfo;
    final OnResultListener listener;
    
    public AccountResponseListener(final AccountManager accountManager, final AccountInfo accountInfo, final OnResultListener listener) {
        this.accountManager = accountManager;
        this.accountInfo = accountInfo;
        this.listener = listener;
    }
    
    @Override
    public void onReceiveResult(int code, final Bundle bundle) {
        // The code argument is replaced by the bundle's "code", which defaults to 0 when absent.
        code = bundle.getInt("code", 0);
        final String string = bundle.getString("msg");
        if (UtilsNet.isStatusCodeSuccess(code)) {
            // accountInfo is updated in place before being handed to onResult.
            this.accountInfo.fromJson(string);
            this.listener.onResult(this.accountInfo);
            return;
        }
        // prefer the error code carried in a JSON body
        if (UtilsString.guessJson(string)) {
            try {
                final JSONObject jsonObject = new JSONObject(string);
                // A missing or JSON-null errorCode keeps the status code. For example, status 401
                // with body {"errorCode":1003} reports 1003, while an unparsable body lands in the
                // catch and reports 401.
                if (!jsonObject.isNull("errorCode")) {
                    code = jsonObject.optInt("errorCode", code);
                }
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        this.listener.onError(ErrorCode.valueOf(Integer.valueOf(code)));
    }
}

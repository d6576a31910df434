/*
 * Runs an account request away from the caller and packs its outcome into a Bundle. The signUp
 * flag chooses the call: true goes to AccountManager.invokeGet, false to invokePost. The status
 * code and body text of the reply are copied out under the keys "code" and "msg" for whichever
 * listener receives the Bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.hc.util.UtilsNet.DataHttpResponse;
import com.talsavia.apps.pno.controller.AccountManager;
import com.talsavia.apps.pno.controller.AccountManager.AccountInfo;

public class AccountSignTask implements BackgroundRunnable {

    final AccountManager manager;

    final boolean signUp;

    final AccountInfo info;

    final String email;

    final Context context;

    public AccountSignTask(AccountManager manager, boolean signUp, AccountInfo info, String email, Context context) {
        this.manager = manager;
        this.signUp = signUp;
        this.info = info;
        this.email = email;
        this.context = context;
    }

    @Override
    public Bundle doBackground() {
        DataHttpResponse resp;
        if (this.signUp) {
            resp = AccountManager.invokeGet(this.manager, this.info, this.email, this.context);
        } else {
            resp = AccountManager.invokePost(this.manager, this.info, this.email, this.context);
        }
        // These defaults survive when no response object comes back, so the Bundle then holds code
        // 0 and a null msg; readers must treat 0 as no reply.
        int code = 0;
        String msg = null;
        if (resp != null) {
            code = resp.getStatusCode();
            msg = resp.read();
            // The body is read before close, since the response is not touched again after this
            // line.
            resp.close();
        }

        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putString("msg", msg);
        return bundle;
    }

}

/*
 * Builds an ib client for the Play services API classes. The generic a(...) entry casts its
 * options to NoOptions and hands off to createClient, which passes the context, looper and
 * callbacks on together with two values read from the settings object.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api.ApiOptions.NoOptions;
import com.google.android.gms.common.api.Api.a;
import com.google.android.gms.common.api.Api.b;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.internal.ib;
import com.google.android.gms.internal.jg;

public final class ClientFactory implements b {
    public ClientFactory() {
    }

    public a a(Context context, Looper looper, jg clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        // Options of any type other than NoOptions make this cast throw ClassCastException.
        return createClient(context, looper, clientSettings, (NoOptions) obj, connectionCallbacks, onConnectionFailedListener);
    }

    public ib createClient(Context context, Looper looper, jg clientSettings, NoOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener connectionFailedListener) {
        // ho() yields a collection that is copied into a String array; passing a zero-length array
        // lets toArray allocate one of the right size.
        return new ib(context, looper, callbacks, connectionFailedListener, clientSettings.hm(), (String[]) clientSettings.ho().toArray(new String[0]));
    }

    public int getPriority() {
        // Integer.MAX_VALUE is the largest int, so no priority can be higher.
        return Integer.MAX_VALUE;
    }
}

/*
 * Request object that holds a type code and a byte payload, and passes both, together with itself,
 * to the interface it receives in its override.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;

public final class SendBytesRequest extends AppStateResultAdapter {
    final int type;
    final byte[] payload;

    public SendBytesRequest(final GoogleApiClient client, final int type, final byte[] payload) {
        super(client);
        this.type = type;
        this.payload = payload;
    }

    @Override
    protected void a(final com.google.android.gms.internal.ib iface) {
        iface.a(this, type, payload);
    }
}

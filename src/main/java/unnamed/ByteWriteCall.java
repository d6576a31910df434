/*
 * Captures a type code and byte payload at construction, then forwards both, with null as the
 * first argument, when the adapter supplies a service.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.ib;

public final class ByteWriteCall extends AppStateResultAdapter {
    final byte[] data;

    final int type;

    public ByteWriteCall(GoogleApiClient client, int type, byte[] data) {
        super(client);
        this.type = type;
        this.data = data;
    }

    @Override
    protected void a(ib service) {
        service.a(null, type, data);
    }
}

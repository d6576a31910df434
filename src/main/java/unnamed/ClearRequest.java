/*
 * Request built on a GoogleApiClient; when a is called with the service, it passes itself to that
 * service's b.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;

public final class ClearRequest extends AppStateStatusResult {

    public ClearRequest(GoogleApiClient client) {
        super(client);
    }

    @Override
    protected void a(com.google.android.gms.internal.ib service) {
        service.b(this);
    }
}

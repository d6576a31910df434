package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Request that passes a type, key and data payload to the service when executed.
 */
public final class SendMessageRequest extends AppStateResultAdapter {

    final int type;
    final String key;
    final byte[] data;

    public SendMessageRequest(GoogleApiClient client, int type, String key,byte[] data) {
        super(client);
        this.type = type;
        this.key = key;
        this.data = data;
    }

    @Override
    protected void a(com.google.android.gms.internal.ib service) {
        // All three constructor values are handed over unchanged.
        service.a(this, type, key, data);
    }
}

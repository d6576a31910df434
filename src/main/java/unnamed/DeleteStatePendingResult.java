/*
 * Pending result for deleting one app state slot. The override of a hands this object and the
 * stored key to the client, and the status that comes back is wrapped with the same key as a
 * StateDeletedResultImpl.
 */
package unnamed;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * 删除 AppState 的挂起结果。
 * @hide
 */
public final class DeleteStatePendingResult extends  AppStateDeletedResultCallback {
    final int stateKey;

    public DeleteStatePendingResult(GoogleApiClient googleApiClient, int stateKey) {
        super(googleApiClient);
        this.stateKey = stateKey;
    }

    public AppStateManager.StateDeletedResult buildStatusResult(Status status) {
        return new StateDeletedResultImpl(this, status);
    }

    @Override
    protected void a(com.google.android.gms.internal.ib client) {
        client.a(this, this.stateKey);
    }

    /**
     * Forwards to buildStatusResult, so this path and a direct call give the same result type.
     */
    @Override
    public Result c(Status status) {
        return buildStatusResult(status);
    }
}

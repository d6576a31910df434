/*
 * Result of deleting an app state. The status is fixed at construction, while the key is read from
 * the owning DeleteStatePendingResult on every call.
 */
package unnamed;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.Status;

/**
 *
 * 用于封装状态已经删除结果的实现类
 * @hide
 */
class StateDeletedResultImpl implements AppStateManager.StateDeletedResult {

    final DeleteStatePendingResult owner;

    final Status status;


    StateDeletedResultImpl(DeleteStatePendingResult owner, Status status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public int getStateKey() {
        // Reads the key through the owner rather than keeping its own copy.
        return owner.stateKey;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}

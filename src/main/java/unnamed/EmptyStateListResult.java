/*
 * StateListResult that carries only a status. getStatus returns the Status given at construction,
 * and getStateBuffer builds an AppStateBuffer with no data holder behind it.
 */
package unnamed;

import com.google.android.gms.appstate.AppStateBuffer;
import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.Status;

class EmptyStateListResult implements AppStateManager.StateListResult {

	final StateListResultCallback outerState;
	final Status status;

	EmptyStateListResult(StateListResultCallback outerState, Status paramStatus) {
		this.outerState = outerState;
		this.status = paramStatus;
	}

	@Override
	public AppStateBuffer getStateBuffer() {
		return new AppStateBuffer(null);
	}

	@Override
	public Status getStatus() {
		return status;
	}
}

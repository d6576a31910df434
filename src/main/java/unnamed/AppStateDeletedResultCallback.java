/*
 * Abstract base for callbacks that receive an AppStateManager.StateDeletedResult, bound to a
 * GoogleApiClient through its package-private constructor.
 */
package unnamed;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.GoogleApiClient;

public abstract class AppStateDeletedResultCallback extends
		AppStateManager.a<AppStateManager.StateDeletedResult> {

	AppStateDeletedResultCallback(GoogleApiClient googleapiclient) {
		super(googleapiclient);
	}
}

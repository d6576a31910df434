/*
 * Abstract callback over AppStateManager.a that turns a Status into a result. c delegates to
 * createStateListResult, which wraps the status in an EmptyStateListResult with no state data.
 */
package unnamed;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class StateListResultCallback extends AppStateManager.a {

	public StateListResultCallback(GoogleApiClient googleapiclient) {
		super(googleapiclient);
	}
	
	@Override
	public Result c(Status paramStatus)
	{
		return createStateListResult(paramStatus);
	}

	public AppStateManager.StateListResult createStateListResult(Status paramStatus)
	{
		return new EmptyStateListResult(this, paramStatus);
	}

}

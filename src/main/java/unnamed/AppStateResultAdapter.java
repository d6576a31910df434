/*
 * Abstract base that routes the inherited c(Status) hook through toStateResult, which passes the
 * Status to the static AppStateManager.a and returns the StateResult it builds; subclasses supply
 * the rest.
 */
package unnamed;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class AppStateResultAdapter extends AppStateManager.a
{

	public AppStateResultAdapter(final GoogleApiClient client) 
	{
		super(client);
		return;
	}

	public AppStateManager.StateResult toStateResult(final Status status)
	{
		return AppStateManager.a(status);
	}
	
    @Override
    public Result c(final Status status) 
    {
    	return toStateResult(status);
    }
    
}

/*
 * Overrides the a hook of StateListResultCallback so that each handle passed to it gets this
 * object through the handle's own a method.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;

public final class ApiResultRequest extends StateListResultCallback{
	  public ApiResultRequest(GoogleApiClient googleApiClient) {
	    super(googleApiClient);
	  }

	  @Override
	  protected void a(com.google.android.gms.internal.ib requestHandle) {
	    requestHandle.a(this);
	  }
	  
}

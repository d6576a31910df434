/*
 * Extends a Google Play services app-state base class so that the overridden c routes each Status
 * it receives through adaptStatus. By default adaptStatus returns that Status unchanged.
 */
package unnamed;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class AppStateStatusResult extends AppStateManager.a {
  public AppStateStatusResult(GoogleApiClient googleApiClient) {
    super(googleApiClient);
  }

  /**
   * Subclasses can override this to wrap or replace the Status. The default identity keeps the
   * result equal to the input.
   */
  public Status adaptStatus(Status status) {
    return status;
  }

  @Override
  public Result c(Status status) {
    return adaptStatus(status);
  }
}

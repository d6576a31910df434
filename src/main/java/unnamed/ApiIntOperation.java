/*
 * Keeps an int fixed at construction and, when a runs, passes this operation and that int to the
 * given object's b.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;

public final class ApiIntOperation extends AppStateResultAdapter
{
final int type;

public ApiIntOperation(final GoogleApiClient googleApiClient, final int type)
	{
	super(googleApiClient);
	this.type = type;
	}

@Override
protected void a(final com.google.android.gms.internal.ib state)
	{
	state.b(this, this.type);
	}
}

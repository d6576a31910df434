/*
 * Carries a namespace and a string message for a Cast client; a passes both, with this object, to
 * the client's a. IllegalArgumentException or IllegalStateException from that call leads to
 * W(2001), while other exceptions, RemoteException included, propagate.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.im;

public class CastLaunchRequest extends CastApiCall
{
	
	final String	message;
	final String	namespace;
	final Cast.CastApi.a	castCallback;
	
	public CastLaunchRequest(final Cast.CastApi.a castCallback, GoogleApiClient mApiClient, String namespace, String message)
	{
		super(mApiClient);
		this.castCallback = castCallback;
		this.namespace = namespace;
		this.message = message;
	}
	
	@Override
	protected void a(im castClient) throws RemoteException
	{
		try
		{
			castClient.a(this.namespace, this.message, this);
			return;
		}catch(IllegalArgumentException|IllegalStateException e)
		{
			W(2001);
		}
	}
	
}

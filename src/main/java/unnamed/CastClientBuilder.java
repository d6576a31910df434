/*
 * Builder that creates an im client from the context, looper, Cast options and connection
 * callbacks it is given, and reports the highest possible int as its priority.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.im;
import com.google.android.gms.internal.jg;
import com.google.android.gms.internal.jx;

public final class CastClientBuilder implements Api.b<im, Cast.CastOptions>
{

	@Override
	public im a(final Context context, final Looper varLooper, 
			final jg varClientSettings, final Cast.CastOptions opt, 
			final GoogleApiClient.ConnectionCallbacks callbacks, final GoogleApiClient.OnConnectionFailedListener failedListener)
	{
		// opt is dereferenced on the next line, so a call without Cast options cannot build a
		// client.
		jx.b(opt, "Setting the API options is required.");
		
		return new im(context, varLooper, opt.a, Cast.CastOptions.a(opt),
				opt.b, callbacks, failedListener);
	}

	@Override
	public int getPriority()
	{
		// Integer.MAX_VALUE, 2147483647, so no other int priority can exceed this one.
		return (Integer.MAX_VALUE);
	}
	
}

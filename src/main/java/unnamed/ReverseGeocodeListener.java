/*
 * Handles the result of a Baidu reverse-geocode request. A non-empty address sets geocodeInChina
 * true and an empty one sets it false. The verdict is applied to the manager, and then
 * LocationsManager.onReverseGeocoded is called with the queried coordinates.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.pno.controller.LocationsManager;

public class ReverseGeocodeListener
    implements OnGetGeoCoderResultListener
{

    final LocationsManager manager;
    /**
     * Kept so the queried point can be passed on to onReverseGeocoded.
     */
    final double latitude;
    final double longitude;
    final Context context;

    public ReverseGeocodeListener(LocationsManager locationsManager, Context appContext, double lat, double lng)
    {
        manager = locationsManager;
        context = appContext;
        latitude = lat;
        longitude = lng;
    }

    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult)
    {
    }

    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result)
    {
        String address = null;
        if (result != null)
            address = result.getAddress();
        // A null result leaves geocodeInChina and geocodeResolved unchanged, so an earlier
        // resolved verdict is applied again below.
        if (result != null)
        {
            // Only the presence of an address counts; an empty or null address gives false.
            if (!TextUtils.isEmpty(address))
                manager.geocodeInChina = true;
            else
                manager.geocodeInChina = false;
            manager.geocodeResolved = true;
        }
        if (UtilsDebug.debug)
            Log.d(LocationsManager.tag, (new StringBuilder()).append("baidu location geocoder (").append(address).append(")").toString());
        // setIsLocationInChina runs only once a verdict has been resolved, while onReverseGeocoded
        // below runs on every callback.
        if (manager.geocodeResolved)
            manager.setIsLocationInChina(manager.geocodeInChina, context, false);
        LocationsManager.onReverseGeocoded(manager, context, latitude, longitude);
    }
}

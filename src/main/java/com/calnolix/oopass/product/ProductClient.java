/*
 * Wraps a remote product web service for licensing, trial, activation, upgrade and
 * device-reporting calls. Each public method builds an OoPassService for one endpoint name joined
 * to WEB_SERVICE_URL_PREFIX by Utils.getEndPoint, copies mDebug onto it, adds parameters, calls it
 * and reads one or more fields from the returned JSONObject. The inherited mContext, mSession and
 * mDebug are shared by all calls. buildDeviceInfo packs device properties into one colon-separated
 * string of Base64 fields, sent as deviceInfo by many calls. Missing or mistyped JSON fields
 * become OoPassException code 300, and the methods that use the session throw
 * IllegalStateException when none is set.
 */
package com.calnolix.oopass.product;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.calnolix.oopass.core.OoPassClient;
import com.calnolix.oopass.core.OoPassException;
import com.calnolix.oopass.core.OoPassService;
import com.calnolix.oopass.core.OoPassSession;
import com.calnolix.oopass.core.utilities.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client for the product endpoints; every constructor hands the superclass the same service path
 * string and differs only in the session and flag arguments passed along.
 */
public class ProductClient extends OoPassClient {
	
	/**
	 * Builds a client with only a context, so mSession is whatever the superclass sets for this
	 * case.
	 */
	public ProductClient(Context context) {
		super(context, "ProductWebService/Product");
	}
	
	/**
	 * The flag is passed unchanged to the matching superclass constructor.
	 */
	public ProductClient(Context context, boolean debugWithNoLicence)
	{
		super(context, debugWithNoLicence, "ProductWebService/Product");
	}
	
	/**
	 * Supplies the session that the email lookups and the session-bound calls below read from
	 * mSession.
	 */
	public ProductClient(Context context , OoPassSession session) {
		super(context, session, "ProductWebService/Product");
	}
	
	/**
	 * Same as the session constructor, plus a flag forwarded to the superclass.
	 */
	public ProductClient(Context context, OoPassSession session, boolean useTest) {
		super(context, session, useTest, "ProductWebService/Product");
	}
	
	/**
	 * Reports this device using the encoded WIFI MAC address as identifier and device info built
	 * from the running device's Build.BRAND and Build.MODEL; the JSON reply is ignored.
	 */
	public void commitDeviceInfo()
	{
		final OoPassSession session = this.mSession;
		// With no session the email parameter is still sent, as an empty string.
		final String email = session != null ? session.getEmail() : "";
		final String bck = Utils.getWIFIMacAddress(mContext);
		final String identifier = Utils.encodeParam(bck);
		final String di = buildDefaultDeviceInfo(this.mContext);
		
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "CommitDeviceInfo"));
		service.setDebug(this.mDebug);
		service.addParameter("email", email);
		service.addParameter("identifier", identifier);
		service.addParameter("packageName", mContext.getPackageName());
		service.addParameter("deviceInfo", di);
		service.call();
		
	}
	
	/**
	 * Same report as the no-argument overload, but the caller's brand and model fill those two
	 * slots of the device info instead of the Build values.
	 */
	public void commitDeviceInfo(final String brand, final String model)
	{
		final OoPassSession session = this.mSession;
		final String email = session != null ? session.getEmail() : "";
		final String id = Utils.getWIFIMacAddress(this.mContext);
		final String identifier = Utils.encodeParam(id);
		final String di = buildDeviceInfo(this.mContext, brand, model);
		
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "CommitDeviceInfo"));
		service.setDebug(this.mDebug);
		service.addParameter("email", email);
		service.addParameter("identifier", identifier);
		service.addParameter("packageName", mContext.getPackageName());
		service.addParameter("deviceInfo", di);
		service.call();
		
	}
	
	/**
	 * Unlike the other two overloads, the caller's identifier is sent as given, without
	 * Utils.encodeParam.
	 */
	public void commitDeviceInfo(final String identifier)
	{
		final OoPassSession session = this.mSession;
		final String email = session != null ? session.getEmail() : "";
		
		// Only null and "" are rejected here; a whitespace-only identifier passes, unlike the
		// matches("\\s*") checks used further down.
		if(identifier == null || identifier.equals(""))
			throw new IllegalArgumentException("identifier could not be null or empty");
		
		final String di = buildDefaultDeviceInfo(this.mContext);
		
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "CommitDeviceInfo"));
		service.setDebug(this.mDebug);
		service.addParameter("email", email);
		service.addParameter("identifier", identifier);
		service.addParameter("packageName", mContext.getPackageName());
		service.addParameter("deviceInfo", di);
		service.call();
		
	}
	
	/**
	 * Produces eight fields in fixed order: manufacturer, firmware incremental, model, brand,
	 * resolution, phone type, network type and network country ISO. Each is Base64-encoded and the
	 * results are joined with ':'. The server side presumably splits on position, so adding,
	 * removing or reordering fields changes the format.
	 */
	private String buildDeviceInfo(Context context, String brand, String model)
	{
		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		final String manufacturer = Build.MANUFACTURER;
		final String firmware = Build.VERSION.INCREMENTAL;
		final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		final Display display = wm.getDefaultDisplay();
		// Width and height of the default display joined by '*', for example 720 and 1280 give
		// "720*1280".
		final String resolution = String.valueOf(display.getWidth()) + "*" + String.valueOf(display.getHeight());
		// Phone type and network type are TelephonyManager int codes, sent as their decimal text.
		final String phoneType = String.valueOf(tm.getPhoneType());
		final String operatorType = String.valueOf(tm.getNetworkType());
		final String countryIso = tm.getNetworkCountryIso();
		
		List<String> elements = new ArrayList<String>(10);
		// Null values become "" so every slot is present; an empty string encodes to nothing,
		// leaving two adjacent colons such as "a::b".
		elements.add(manufacturer == null ? "" : manufacturer);
		elements.add(firmware == null ? "" : firmware);
		elements.add(model == null ? "" : model);
		elements.add(brand == null ? "" : brand);
		elements.add(resolution == null ? "" : resolution);
		elements.add(phoneType == null ? "" : phoneType);
		elements.add(operatorType == null ? "" : operatorType);
		elements.add(countryIso == null ? "" : countryIso);
		
		//join the Base64-encoded elements with ':'
		boolean first = true;
		// Base64 output never contains ':', so the separator cannot clash with field content.
		StringBuffer buffer = new StringBuffer();
		for (String element : elements) {
			String eleEnc;
			try {
				// NO_WRAP keeps each field on one line. For example, "720*1280" encodes to
				// "NzIwKjEyODA=".
				eleEnc = Base64.encodeToString(element.getBytes("UTF-8"), Base64.NO_WRAP);
			} catch (UnsupportedEncodingException e) {
				// Should not be here
				throw new RuntimeException(e);
			}
			// The flag puts ':' only between fields, so eight fields give seven separators.
			if (first) {
				first = false;
			} else {
				buffer.append(":");
			}
			buffer.append(eleEnc);
		}
		return buffer.toString();
	}
	
	/**
	 * Device info for the running device, using its own Build.BRAND and Build.MODEL.
	 */
	private String buildDefaultDeviceInfo(Context context)
	{
		return buildDeviceInfo(context, Build.BRAND, Build.MODEL);
	}
	
	/**
	 * Asks the server how much trial remains for a trial of the given number of days, keyed by the
	 * encoded WIFI MAC address and this package.
	 */
	public int getRemainTrial(int days) throws OoPassException
	{
		String bcki = Utils.getWIFIMacAddress(this.mContext);
		String id = Utils.encodeParam(bcki);
		
		OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetRemainTrial"));
		service.setDebug(mDebug);
		service.addParameter("trialDays", days);
		service.addParameter("identifier", id);
		service.addParameter("packageName", mContext.getPackageName());
		
		JSONObject result = service.call();
		
		int remain;
		try {
			// A reply without an int "remained" field is turned into code 300 rather than a
			// default value.
			remain = result.getInt("remained");
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}
		
		return remain;
	}
	
	/**
	 * Checks this app's licence on this device. The server's "licence" string must match, ignoring
	 * case, the MD5 of this package name followed directly by the device MAC address.
	 */
	public boolean validate() throws OoPassException
	{
		// The identifier sent comes from getDeviceIdentifier, while the local hash below uses
		// getDeviceMacAddress; both take mDebug.
		String identifier = Utils.getDeviceIdentifier(mContext, this.mDebug);
		OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "Validate"));
		service.setDebug(this.mDebug);
		service.addParameter("identifier", identifier);
		service.addParameter("packageName", mContext.getPackageName());
		
		JSONObject resultJson = service.call();
		boolean ret = false;
		try {
			
			String licence = resultJson.getString("licence");
			// The two strings are concatenated with no separator, so package "p" and MAC "m" hash
			// as "pm".
			String locaLicence = Utils.getMD5(mContext.getPackageName() + Utils.getDeviceMacAddress(mContext, this.mDebug));
			
			// In debug mode both hashes are logged so a mismatch can be traced.
			if (mDebug) {
				Log.d("OoPassWebService", "debug: " + mDebug);
				Log.d("OoPassWebService", "MAC:" + Utils.getDeviceMacAddress(mContext, this.mDebug));
				Log.d("OoPassWebService", "web : " + licence + ", local :" + locaLicence);
			}
			// equalsIgnoreCase lets hashes that differ only in letter case still match.
			ret = licence.equalsIgnoreCase(locaLicence);
			
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}
		
		return ret;
	}
	
	/**
	 * Checks a binder against device info built from the caller's brand and model. The ban check
	 * runs before "valid" is read.
	 */
	public boolean checkDevice(final String binderId, final String departmentBrand, final String departmentModel) throws OoPassException
	{
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "CheckDevice"));
		final String deviceInfo = buildDeviceInfo(this.mContext, departmentBrand, departmentModel);
		final String binderIdEncoded = Utils.encodeParam(binderId);
		
		service.setDebug(this.mDebug);
		service.addParameter("binder", binderIdEncoded);
		service.addParameter("deviceInfo", deviceInfo);
		
		final JSONObject result = service.call();
		
		// isNull is false for any present non-null value, so even "banned": false triggers the
		// exception with code -1024.
		if(!result.isNull("banned"))
		{
			//this binder is banned
			throw new OoPassException(-1024, "server indicates to ban this deivce");
		}
		
		// The "valid" flag is returned as sent; if it is missing the call fails with code 300.
		try {
			return result.getBoolean("valid");
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}
	}
	
	/**
	 * Same as the three-argument overload, but device info comes from the running device's Build
	 * values.
	 */
	@Deprecated
	public boolean checkDevice(final String binderId) throws OoPassException
	{
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "CheckDevice"));
		final String deviceInfo = buildDefaultDeviceInfo(this.mContext);
		final String binderIdEncoded = Utils.encodeParam(binderId);
		
		service.setDebug(this.mDebug);
		service.addParameter("binder", binderIdEncoded);
		service.addParameter("deviceInfo", deviceInfo);
		
		final JSONObject result = service.call();
		
		if(!result.isNull("banned"))
		{
			//this binder is banned
			throw new OoPassException(-1024, "server indicates to ban this deivce");
		}
		
		try {
			return result.getBoolean("valid");
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}
	}
	
	/**
	 * deviceId is sent under "identifier" and binderId under "binder", both encoded, and "valid"
	 * is returned.
	 */
	public boolean validateDeviceLicence(final String binderId, final String deviceId, final String departmentBrand, final String departmentModel) throws OoPassException
	{
		// matches("\\s*") must match the whole string, so null, "" and all-whitespace values are
		// rejected before any request; deviceId is checked first.
		if(deviceId == null || deviceId.matches("\\s*")) throw new IllegalArgumentException("Parameter licence could not be null or empty");
		if(binderId == null || binderId.matches("\\s*")) throw new IllegalArgumentException("Parameter identifier could not be null or empty");
		
		final String binderIdEncoded = Utils.encodeParam(binderId);
		final String deviceIdEncoded = Utils.encodeParam(deviceId);
		
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "ValidateDeviceLicence"));
		service.setDebug(this.mDebug);
		service.addParameter("identifier", deviceIdEncoded);
		service.addParameter("binder", binderIdEncoded);
		service.addParameter("deviceInfo", buildDeviceInfo(this.mContext, departmentBrand, departmentModel));
				
		final JSONObject result = service.call();
		
		try {
			return result.getBoolean("valid");
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}
		
	}
	
	/**
	 * Same checks and request as the four-argument overload, with device info from the running
	 * device.
	 */
	@Deprecated
	public boolean validateDeviceLicence(final String binderId, final String deviceId) throws OoPassException
	{
		if(deviceId == null || deviceId.matches("\\s*")) throw new IllegalArgumentException("Parameter licence could not be null or empty");
		if(binderId == null || binderId.matches("\\s*")) throw new IllegalArgumentException("Parameter identifier could not be null or empty");
		
		final String binderIdEncoded = Utils.encodeParam(binderId);
		final String deviceIdEncoded = Utils.encodeParam(deviceId);
		
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "ValidateDeviceLicence"));
		service.setDebug(this.mDebug);
		service.addParameter("identifier", deviceIdEncoded);
		service.addParameter("binder", binderIdEncoded);
		service.addParameter("deviceInfo", buildDefaultDeviceInfo(this.mContext));
				
		final JSONObject result = service.call();
		
		try {
			return result.getBoolean("valid");
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}
		
	}
	
	/**
	 * Checks licences for several packages in one request. The encoded identifier goes under
	 * "binder", and the argument named binder fills the brand slot of the device info.
	 */
	public HashMap<String, Boolean> validateDeviceAPKs(final String identifier, final List<String> packageNames, final String binder, final String model) throws OoPassException
	{
		final String id = Utils.encodeParam(identifier);
		final String di = buildDeviceInfo(this.mContext, binder, model);
		
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "ValidateDeviceAPKs"));
		
		// Package names travel as a JSON array text of objects such as
		// [{"package":"a"},{"package":"b"}]; an empty list sends "[]".
		final JSONArray jarray = new JSONArray();
		for (String pn : packageNames) {
			final JSONObject unit = new JSONObject();
			try {
				unit.put("package", pn);
			} catch (JSONException e) {
				// The error is only printed and the object is still appended, so the array keeps
				// one entry per input name.
				e.printStackTrace();
			}
			jarray.put(unit);
		}
		
		service.setDebug(mDebug);
		service.addParameter("binder", id);
		service.addParameter("packageNames", jarray.toString());
		service.addParameter("deviceInfo", di);
		
		JSONObject result = service.call();
		
		// Duplicate names in the list collapse to one map key holding the same result.
		HashMap<String, Boolean> licenceResult = new HashMap<String, Boolean>();
		try {
			
			// Any package missing from the reply aborts the whole call with code 300, so no
			// partial map is returned.
			for (final String packageName : packageNames) {
				final String webLicence = result.getString(packageName);
				// The local hash uses the raw identifier, not the encoded form that was sent: MD5
				// of package name followed by identifier.
				final String locaLicence = Utils.getMD5(packageName + identifier);
				if(this.mDebug) Log.d("OoPassWebService", "web : " + webLicence + "local : " + locaLicence);
				licenceResult.put(packageName, webLicence.equalsIgnoreCase(locaLicence));
			}		
			
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}
		
		return licenceResult;
	}
	
	/**
	 * Fills brand and model from the running device.
	 */
	@Deprecated
	public HashMap<String, Boolean> validateDeviceAPKs(final String identifier, final List<String> packageNames) throws OoPassException
	{
		return validateDeviceAPKs(identifier, packageNames, Build.BRAND, Build.MODEL);
	}
	
	/**
	 * Sends the encoded identifier and this device's info to ValidateDevice and returns the
	 * server's "valid" flag.
	 */
	public boolean validateDevice(final String identifier) throws OoPassException
	{
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "ValidateDevice"));
		final String deviceInfo = buildDefaultDeviceInfo(this.mContext);
		final String identifierEncoded = Utils.encodeParam(identifier);
		
		service.setDebug(this.mDebug);
		service.addParameter("identifier", identifierEncoded);
		service.addParameter("deviceInfo", deviceInfo);
		
		final JSONObject result = service.call();
		
		try {
			return result.getBoolean("valid");
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}
	}
	
	/**
	 * Same request shape as validateDevice, but against the ValidateBox endpoint.
	 */
	public boolean validateBox(final String identifier) throws OoPassException
	{
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "ValidateBox"));
		final String deviceInfo = buildDefaultDeviceInfo(this.mContext);
		final String identifierEncoded = Utils.encodeParam(identifier);
		
		service.setDebug(this.mDebug);
		service.addParameter("identifier", identifierEncoded);
		service.addParameter("deviceInfo", deviceInfo);
		
		final JSONObject result = service.call();
		
		try {
			return result.getBoolean("valid");
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}
		
	}
	
	/**
	 * Looks up the licence id ("lid") for this package and the given device id; the keys here are
	 * "id" and "pkgName".
	 */
	public String getLicenceByPkgNameAndDeviceId(final String deviceId) throws OoPassException
	{
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetLicenceByPkgNameAndDeviceId"));
		final String deviceIdEncoded = Utils.encodeParam(deviceId);
		final String packageName = mContext.getPackageName();
		
		service.setDebug(mDebug);
		service.addParameter("id", deviceIdEncoded);
		service.addParameter("pkgName", packageName);
		
		final JSONObject result = service.call();
		
		try {
			return result.getString("lid");
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}
		
	}
	
	/**
	 * Same flow as validateDeviceAPKs, but the encoded identifier is sent under "identifier" and
	 * the endpoint is ValidateAPKs.
	 */
	public HashMap<String, Boolean> validateAPKs(final String identifier, final List<String> packageNames, final String binder, final String model) throws OoPassException
	{
		//make the identifier url safe
		final String id = Utils.encodeParam(identifier);
		final String di = buildDeviceInfo(this.mContext, binder, model);
		
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "ValidateAPKs"));
		
		final JSONArray jarray = new JSONArray();
		for (String pn : packageNames) {
			final JSONObject unit = new JSONObject();
			try {
				unit.put("package", pn);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jarray.put(unit);
		}
		
		service.setDebug(mDebug);
		service.addParameter("identifier", id);
		service.addParameter("packageNames", jarray.toString());
		service.addParameter("deviceInfo", di);
		
		JSONObject result = service.call();
		
		// Each entry is true only when the server's string for that package equals MD5(packageName
		// + identifier) ignoring case.
		HashMap<String, Boolean> licenceResult = new HashMap<String, Boolean>();
		try {
			
			for (String packageName : packageNames) {
				String webLicence = result.getString(packageName);
				String locaLicence = Utils.getMD5(packageName + identifier);
				if(this.mDebug) Log.d("OoPassWebService", "web : " + webLicence + "local : " + locaLicence);
				licenceResult.put(packageName, webLicence.equalsIgnoreCase(locaLicence));
			}		
			
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}
		
		return licenceResult;
	}
	
	@Deprecated
	public HashMap<String, Boolean> validateAPKs(final String identifier, final List<String> packageNames) throws OoPassException
	{
		return validateAPKs(identifier, packageNames, Build.BRAND, Build.MODEL);
	}
	
	/**
	 * Uses this app's package name and goes through the three-argument overload, which adds the
	 * Build brand and model.
	 */
	@Deprecated
	public boolean validateLicence(String identifier, String licence) throws OoPassException 
	{
		return validateLicence(identifier, mContext.getPackageName(), licence);
	}
	
	/**
	 * The licence is the only argument checked up front. Brand and model are sent as separate
	 * parameters rather than packed into deviceInfo, and the boolean comes from "result".
	 */
	public boolean validateLicence(final String identifier, final String packageName, final String licence, final String brand, final String model) throws OoPassException 
	{
		if(licence == null || licence.matches("\\s*")) throw new IllegalArgumentException("Parameter licence could not be null or empty");
		//make the identifier url safe
		final String id = Utils.encodeParam(identifier);
		
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "ValidateLicence")); 
		
		service.setDebug(mDebug);
		service.addParameter("identifier", id);
		service.addParameter("packageName", packageName);
		service.addParameter("lid", licence);
		service.addParameter("brand", brand);
		service.addParameter("model", model);
		
		JSONObject result = service.call();
		
		boolean isValidate;
		try {
			isValidate = result.getBoolean("result");
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}		
		
		return isValidate;
	}
	
	@Deprecated
	public boolean validateLicence(final String identifier, final String packageName, final String licence) throws OoPassException 
	{
		return validateLicence(identifier, packageName, licence, Build.BRAND, Build.MODEL);
	}
	
	/**
	 * 
	 * @param macAddr: mac address of the device
	 * @param purchaseInfo: purchase info, must not be null or empty
	 * @param email: email
	 * @return A Boolean value, true means it is ok, false means it failed
	 * @throws OoPassException
	 */
	public boolean activateProduct(final String macAddr, final String purchaseInfo, final String email) throws OoPassException {
		// A null or empty purchaseInfo is rejected with IllegalStateException before any request;
		// a whitespace-only value is accepted.
		if(purchaseInfo == null || purchaseInfo.equals("")) throw new IllegalStateException("Parameter purchaseInfo could not be null or empty");
		
		
		// Only a JSONException from reading "result" is converted to code 300; the request itself
		// sits inside the try as well.
		try {
			
			//make the identifier url safe
			final String identifier = Utils.encodeParam(macAddr);
			final String packageName = mContext.getPackageName();
			
			final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "ActivateProduct"));
			
			service.setDebug(mDebug);
			service.addParameter("identifier", identifier);
			service.addParameter("packageName", packageName);
			service.addParameter("email", email);
			service.addParameter("purchase", purchaseInfo);
			
			final JSONObject result = service.call();
			
			final boolean activateResult = result.getBoolean("result");
			
			return activateResult;
			
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}		
	}
	
	/**
	 * Activates the product through the session; the session is handed to call so the request is
	 * made in its context.
	 */
	public boolean activateProductSessioned(final String identifier, final String purchaseInfo) throws OoPassException
	{
		
		// Fails before any request is built when no session is set.
		if(mSession == null) throw new IllegalStateException("Session is NULL");
		
		//make the identifier url safe
		final String id = Utils.encodeParam(identifier);
		final String packageName = mContext.getPackageName();
		
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "ActivateProductSessioned"));
		
		service.setDebug(mDebug);
		service.addParameter("identifier", id);
		service.addParameter("packageName", packageName);
		
		// purchase is optional here: it is sent only when non-null and non-empty.
		if(purchaseInfo != null && !purchaseInfo.equals(""))
			service.addParameter("purchase", purchaseInfo);
		
		final JSONObject result = service.call(mSession);
		try {
			
			final boolean activateResult = result.getBoolean("result");
			
			return activateResult;
			
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}
		
	}
	
	/**
	 * 
	 * @return NULL: the same version, other: a new version
	 * @throws OoPassException
	 */
	public UpgradeApk getNewVersion() throws OoPassException
	{
		// Returns null unless the server reports "upToDate" as false. Otherwise it returns an
		// UpgradeApk built from the optional fields.
		UpgradeApk result=null;
		String packageName = mContext.getPackageName();
		final PackageManager pm = mContext.getPackageManager();
		
		final PackageInfo pi;
		try {
			// Looking up this app's own package is expected to succeed, so a failure is rethrown
			// unchecked.
			pi = pm.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			//At runtime, we should get the package info
			throw new RuntimeException(e);
		}
		final int versionCode = pi.versionCode;
		
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "RetrieveNewVersion"));
		service.setDebug(mDebug);
		// The current locale string and installed versionCode let the server decide whether a
		// newer build exists.
		service.addParameter("lang", Utils.getLocaleISOString());
		service.addParameter("packageName", packageName);
		service.addParameter("versionCode", versionCode);
		
		JSONObject resultJson = service.call();

		boolean hasNew = false;
		
		String versionName = null;
		String url = null;
		String desc =  null;
		long length = 0;
		try {
			// An absent or null "upToDate" leaves hasNew false, so the method returns null.
			if(!resultJson.isNull("upToDate"))
			{
				hasNew = !resultJson.getBoolean("upToDate");
			}
			if(!resultJson.isNull("versionName"))
			{
				versionName = resultJson.getString("versionName");
			}
			if(!resultJson.isNull("url"))
			{
				// The returned url is treated as relative and prefixed with
				// WEB_SERVICE_URL_PREFIX; "x.apk" becomes prefix + "x.apk".
				url = WEB_SERVICE_URL_PREFIX + resultJson.getString("url");
			}
			if(!resultJson.isNull("desc"))
			{
				desc = resultJson.getString("desc");
			}
			// optLong gives 0 when "length" is absent. So {"upToDate":false} alone yields an
			// UpgradeApk with null name, url and desc and length 0.
			length = resultJson.optLong("length");
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}
		
		if (hasNew) 
		{
			result = new UpgradeApk(versionName, url, desc, length);
		}
		
		return result;
	}
	
	/**
	 * The argument named binder fills the brand slot of the device info. The result is 0 when
	 * "activateDate" is absent or null.
	 */
	public long getActivateTimeByDeviceInfoAndMacAddr(final String macAddr, final String binder, final String model) throws OoPassException
	{
		
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetActivateDateByDeviceInfo"));
		service.setDebug(mDebug);
		service.addParameter("deviceInfo", buildDeviceInfo(mContext, binder, model));
		service.addParameter("macAddr", macAddr);
		
		final JSONObject resultJson = service.call();
		
		Long result = 0L;
		try {
			if(!resultJson.isNull("activateDate"))
			{
				result = resultJson.getLong("activateDate");
			}
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}
		
		return result;
	}
	
	@Deprecated
	public long getActivateTimeByDeviceInfoAndMacAddr(final String macAddr) throws OoPassException 
	{
		return getActivateTimeByDeviceInfoAndMacAddr(macAddr, Build.BRAND, Build.MODEL);
	}
	
	/**
	 * Uses this device's WIFI MAC address and sends the facture argument as "brand". Returns null
	 * when "LicenceKey" is absent or null.
	 */
	@Deprecated
	public String getLicenceKey(final String packageName, final long activeDate, final String facture, final String model) throws OoPassException
	{
		
		final String deviceMacAddr = Utils.getWIFIMacAddress(this.mContext);
		
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetLicenceKey"));
		service.setDebug(mDebug);
		service.addParameter("packageName", packageName);
		service.addParameter("deviceMacAddr", deviceMacAddr);
		service.addParameter("brand", facture);
		service.addParameter("model", model);
		service.addParameter("activeDate", activeDate);
		
		JSONObject resultJson = service.call();
		
		String result = null;
		try {
			if(!resultJson.isNull("LicenceKey"))
			{
				result = resultJson.getString("LicenceKey");
			}
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}		
		return result;
	}
	
	@Deprecated
	public String getLicenceKey(final String packageName, final long activeDate) throws OoPassException 
	{
		// Fills brand and model from the running device.
		return this.getLicenceKey(packageName, activeDate, Build.BRAND, Build.MODEL);
	}
	
	/**
	 * Sends the licence with this device's WIFI MAC address and returns "LicenceAttr", or null
	 * when it is absent.
	 */
	@Deprecated
	public String getLicenceAttribute(final String licence) throws OoPassException
	{
		
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetLicenceAttribute"));

		service.setDebug(mDebug);
		service.addParameter("licence", licence);
		service.addParameter("macAddr", Utils.getWIFIMacAddress(this.mContext));
		
		JSONObject resultJson = service.call();
		
		String result = null;
		try {
			if(!resultJson.isNull("LicenceAttr"))
			{	
				result = resultJson.getString("LicenceAttr");
			}
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}
		
		return result;
	}
	
	/**
	 * Reads the key "activeDate", which differs from the "activateDate" key read above; the result
	 * is 0 when it is absent or null.
	 */
	public long getProductActivateTimeByMacAddrAndLicence(final String licence, final String macAddress) throws OoPassException
	{
		
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetProductActivateDateByMacAddrAndLicence"));
		service.setDebug(mDebug);
		service.addParameter("licence", licence);
		service.addParameter("macAddr", macAddress);
		
		JSONObject resultJson = service.call();
		
		long result = 0L;
		try {
			if(!resultJson.isNull("activeDate"))
			{	
				result = resultJson.getLong("activeDate");
			}
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}
		
		return result;
	}

	/**
	 * Reports a duration in seconds for this package under the session; the reply is ignored.
	 */
	public void commitDuration(int durationSecs){
		
		if(mSession == null) throw new IllegalStateException("Session is NULL");
		
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "CommitDuration"));
		service.setDebug(this.mDebug);
		service.addParameter("secs", durationSecs);
		service.addParameter("packageName", mContext.getPackageName());
		service.call(mSession);
	}

	/**
	 * Returns 0 when the reply has no "hours" value; a session is required.
	 */
	public int getAwayHours() throws OoPassException {
		int result = 0;
		if(mSession == null) throw new IllegalStateException("Session is NULL");
		
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetAwayHours"));
		service.setDebug(this.mDebug);
		service.addParameter("packageName", mContext.getPackageName());
		final JSONObject rj = service.call(mSession);
		
		try {
			if(!rj.isNull("hours"))
				result = rj.getInt("hours");
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}
		return result;
	}

	/**
	 * Sends free-text feedback for this package under the session; the reply is ignored.
	 */
	public void feedback(String content) {
		if(mSession == null) throw new IllegalStateException("Session is NULL");
		
		final OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "Feedback"));
		service.setDebug(this.mDebug);
		service.addParameter("feedback", content);
		service.addParameter("packageName", mContext.getPackageName());
		service.call(mSession);
		
	}
	
	/**
	 * Get Product's licence key by product's device MAC address, packageName, activeDate...
	 * 
	 * @param deviceMacAddr: device MAC address
	 * @param packageName: package name of the product
	 * @param activeDate: activation date
	 * @param brand: device brand
	 * @param model: device model
	 * @return the licence key, or null if the server returned none
	 * @throws OoPassException
	 */
	public String getLicenseKey(
			final String deviceMacAddr, 
			final String packageName, 
			final long activeDate, 
			final String brand, 
			final String model
	) throws OoPassException {
		
		// Same endpoint and keys as the deprecated getLicenceKey, but the MAC address comes from
		// the caller instead of this device.
		OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetLicenceKey"));
		service.setDebug(mDebug);
		service.addParameter("packageName", packageName);
		service.addParameter("deviceMacAddr", deviceMacAddr);
		
		service.addParameter("brand", brand);
		service.addParameter("model", model);
		service.addParameter("activeDate", activeDate);
		JSONObject registerResult = service.call();
		
		String result = null;
		try {
			if(!registerResult.isNull("LicenceKey"))
			{	
				result = registerResult.getString("LicenceKey");
			}
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}		
		
		return result;
	}

	/** Get product licence's attribute by deviceMacAddr and licenceKey
	 * @param deviceMacAddr
	 * @param licenceKey
	 * @return product licence's attribute
	 * @throws OoPassException
	 */
	public String getLicenseAttribute(String deviceMacAddr, String licenceKey)
			throws OoPassException {
		// Same request as the deprecated getLicenceAttribute, but with the caller's MAC address;
		// the result is null when "LicenceAttr" is absent.
		OoPassService service = new OoPassService(Utils.getEndPoint(WEB_SERVICE_URL_PREFIX, "GetLicenceAttribute"));
		
		service.setDebug(mDebug);
		service.addParameter("licence", licenceKey);
		service.addParameter("macAddr", deviceMacAddr);
		
		JSONObject resultJson = service.call();
		
		String result = null;
		try {
			if(!resultJson.isNull("LicenceAttr"))
			{	
				result = resultJson.getString("LicenceAttr");
			}
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}
		
		return result;
	}
	
}

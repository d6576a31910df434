/*
 * Builds one signed request to a JSON web service, sends it as an HTTP POST and checks the reply.
 * Callers add parameters and optional file streams, then invoke call() or call(session). call adds
 * the session id when one is given, and addSignedParams then adds a nonce, a timestamp, the API
 * version and an MD5 signature over the secret and the sorted parameters. sendRequest puts all
 * parameters into one JSON string, sent as form field j or as a multipart part when files are
 * present. It maps HTTP, transport, parse and server-reported errors to OoPassException, and when
 * secured it recomputes and compares any signature in the reply.
 */
package com.calnolix.oopass.core;

import android.util.Log;

import com.calnolix.oopass.core.utilities.ByteUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import lombok.SneakyThrows;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ParamComparator;

/**
 * params and files accumulate in the instance, so each call sends every entry added before it.
 */
public class OoPassService {
	/**
	 * Sent as the apiversion parameter.
	 */
	private static final String API_KEY = "2";
	
	private String endpointUrl;
	private Map<String, Object> params;
	private Map<String, InputStream> files;
	private boolean debug;
	/**
	 * When true, replies that carry a signature field are verified; setSecured and setmIsSecured
	 * both set this flag.
	 */
	private boolean isMSecured;

	/**
	 * Shared secret mixed into every request signature and into reply verification.
	 */
	private final static String OOPASS_SECRET_KEY = "YOUR_SECRET_KEY";

	public void setmIsSecured(boolean secured) {
		this.isMSecured = secured;
	}

	public OoPassService(String endpointUrl) {
		this.endpointUrl = endpointUrl;
		this.params = new HashMap<String, Object>();
		this.files = new HashMap<String, InputStream>();
		// Debug logging starts enabled and logs the full request and response bodies.
		this.debug = true;
		this.isMSecured = true;
	}
	
	public void addParameter(String name, Object value) {
		params.put(name, value);
	}
	
	public void addFile(String name, InputStream inputStream) {
		files.put(name, inputStream);
	}
	
	public void setDebug(boolean isDebug) {
		this.debug = isDebug;
	}
	
	public void setSecured(boolean secure) {
		this.isMSecured = secure;
	}
	
	public JSONObject call(OoPassSession session) {
		if (session == null) {
			throw new IllegalStateException("The session is null.");
		}
		// The sid is added before signing so that the signature covers it.
		addParameter("sid", session.getSid());
		// The session key is placed in front of the secret in the signed string.
		addSignedParams(params, session.getSkey(), OOPASS_SECRET_KEY);
		return sendRequest();
	}
	
	public JSONObject call() {
		// Without a session, only the secret and the parameters are signed.
		addSignedParams(params, null, OOPASS_SECRET_KEY);
		return sendRequest();
	}

	@SneakyThrows
	private JSONObject sendRequest() {
		if (debug) {
			Log.d("OoPassService", "Endpoint: " + endpointUrl);
		}
		// Every parameter, including the signature, goes into this single j value.
		String j = toJsonString(params);
		
		HttpParams httpParams = new BasicHttpParams();
		// Sets 30-second limits for getting a pooled connection, for connecting, and for waiting
		// on socket data.
		ConnManagerParams.setTimeout(httpParams, 30000);
		HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
		HttpConnectionParams.setSoTimeout(httpParams, 30000);
		
		HttpClient httpclient = new DefaultHttpClient(httpParams);
		HttpPost httpPost = new HttpPost(endpointUrl);

		if (debug) {
			Log.d("OoPassService", "Requestdump: j=" + j);
		}

		// With no files the JSON is sent as a URL-encoded form field. Otherwise it becomes the j
		// part of a multipart body, and each stream is added as a part named by its key, which
		// also serves as the file name.
		if (files.isEmpty()) {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>(1);
			pairs.add(new BasicNameValuePair("j", j));
			try {
				httpPost.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
		} else {
			MultipartEntity multipartEntity = new MultipartEntity();
			try {
				multipartEntity.addPart("j", new StringBody(j));
				for (Map.Entry<String, InputStream> f : files.entrySet()) {
					if (debug) {
						Log.d("OoPassService", "File: " + f.getKey());
					}
					multipartEntity.addPart(f.getKey(), new InputStreamBody(f.getValue(), f.getKey()));
				}
				httpPost.setEntity(multipartEntity);
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
		}
		
		HttpResponse httpResponse;
		String respString;
		try {
			httpResponse = httpclient.execute(httpPost);
			// The body is read before the status check so that it can be logged even for error
			// replies.
			respString = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			if (debug) {
				Log.d("OoPassService", "Responsedump: " + respString);
			}
			int rc = httpResponse.getStatusLine().getStatusCode();
			if (rc == HttpStatus.SC_NOT_FOUND) {
				throw new OoPassException(404, "HTTP 404 error");
			}
			// A 500 is let through so its JSON body can report a specific errorCode; 404 gets its
			// own code, and any other status besides 200 becomes 300.
			if (rc != HttpStatus.SC_OK && rc != HttpStatus.SC_INTERNAL_SERVER_ERROR) {
				throw new OoPassException(300, "server internal error");
			}
		} catch (ClientProtocolException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			// Timeouts and connection failures are IOExceptions and are reported as 202.
			throw new OoPassException(202, "network error", e);
		}
		
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(respString);
		} catch (JSONException e) {
			throw new OoPassException(300, "server internal error", e);
		}
		
		// A reply containing errorCode is thrown with the server's code and message; if
		// errorMessage is missing or errorCode is not an int, the result is 300 instead.
		if (jsonObject.has("errorCode")) {
			int errorCode;
			String errorMessage;
			try {
				errorCode = jsonObject.getInt("errorCode");
				errorMessage = jsonObject.getString("errorMessage");
			} catch (JSONException e) {
				throw new OoPassException(300, "server internal error", e);
			}

			throw new OoPassException(errorCode, errorMessage);
		}

		// The expected signature is rebuilt from every other top-level field with no session key
		// and compared without regard to case; a mismatch throws 301, and a reply without a
		// signature field is returned without this check.
		if (isMSecured && jsonObject.has("signature")) {
			Map<String, Object> sigParams = new HashMap<String, Object>();
			String sig;
			try {
				sig = jsonObject.getString("signature");
				Iterator<String> iterator = jsonObject.keys();
				while(iterator.hasNext()) {
					String key = iterator.next();
					if (!key.equals("signature")) {
						sigParams.put(key, jsonObject.get(key));
					}
				}
				String mysig = computeSignature(sigParams, null, OOPASS_SECRET_KEY);
				if (!mysig.equalsIgnoreCase(sig)) {
					throw new OoPassException(301, "server signature error");
				}
			} catch (JSONException e) {
				throw new OoPassException(300, "server internal error");
			}
		}
		
		return jsonObject;
	}
	
	private void addSignedParams(Map<String, Object> params, String skey, String secret) {
		// A millisecond timestamp and a random nonce, stored under the key nounce, make each
		// request's signed string differ.
		String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis());
		String nonce = String.valueOf(Math.abs(new Random().nextLong()));
		
		params.put("nounce", nonce);
		params.put("timestamp", timestamp);
		params.put("apiversion", API_KEY);
		
		// The signature covers every entry in params at this point and is then stored under the
		// signature key.
		String signature = computeSignature(params, skey, secret);
		params.put("signature", signature);
	}
	
	/**
	 * Concatenates skey if present, then the secret, then each key followed by its value's text in
	 * the order ParamComparator gives. It returns the hex of the MD5 digest of that string's UTF-8
	 * bytes; for example, skey ab, secret s and params x=1, y=2 in that order give the input
	 * absx1y2.
	 */
	private String computeSignature(Map<String, Object> params, String skey, String secret) {
		StringBuffer s = new StringBuffer();

		if (skey != null) {
			s.append(skey);
		}

		s.append(secret);

		List<Map.Entry<String, Object>> pl = new ArrayList<Map.Entry<String, Object>>(params.entrySet());
		Collections.sort(pl, new ParamComparator(this));

		for (Map.Entry<String, Object> entry : pl) {
			// String concatenation turns a null value into the text null.
			s.append(entry.getKey() + entry.getValue());
		}

		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			byte[] digest = messageDigest.digest(s.toString().getBytes("UTF-8"));
			return ByteUtilities.toHexString(digest);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
	
	private String toJsonString(Map<String, Object> params) {
		JSONObject jsonObject = new JSONObject();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			try {
				// Null values become JSONObject.NULL so that the key still appears in the JSON; a
				// JSONException from put is rethrown as an unchecked exception.
				jsonObject.put(entry.getKey(), (entry.getValue() != null) ? entry.getValue() : JSONObject.NULL);
			} catch (JSONException e) {
				throw new RuntimeException("A value is a String, Boolean, Integer, Long, Double.", e);
			}
		}
		return jsonObject.toString();
	}
}

// Stand-in for the web services the app reaches over the internet: the account web service
// (AccountManager, http://accounts.example/api: login, signup, forgetpassword, changepassword,
// binding; form or query parameter j=<JSON signed as RatvSign does>), the OoPass product service's
// RetrieveNewVersion (ProductClient, .../ProductWebService/Product/) with the APK it points to,
// and the manual downloads (/upload/usermanual-cn.zip ...). One HTTP server, users in memory.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceHost extends HttpStandin {
	/** AccountManager.appKey, the secret of RatvSign's signature. */
	public static final String APP_KEY = "YOUR_APP_KEY";
	public static final String PRODUCT_PATH = "/ProductWebService/Product/";
	// AccountManager.ErrorCode values
	public static final int PARAM_ERROR = 1000, EMAIL_INVALID = 1110, PASSWORD_WRONG = 1112, EMAIL_DUPLICATED = 1115,
			USER_NOT_FOUND = 2012;

	public static class User {
		public final long userId;
		public final String email;
		public String password;
		public String sid;
		/** The serial last bound (what GET /binding reports). */
		public String serial;
		/** AccountManager.BindingItem objects: id, createdDate, modifiedDate, serial, userId. */
		public final List<JSONObject> bindings = new ArrayList<JSONObject>();

		User(long userId, String email, String password) {
			this.userId = userId;
			this.email = email;
			this.password = password;
		}
	}

	private final Map<String, User> users = new HashMap<String, User>();
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private long nextId = 1;
	private int newVersionCode;
	private String newVersionName;
	private String newVersionDesc;
	private byte[] apk;

	/** On a free port; getPort() tells which once started. */
	public ServiceHost() {
		this(0);
	}

	public ServiceHost(int port) {
		super(port);
	}

	public synchronized User addUser(String email, String password) {
		User u = new User(nextId++, email, password);
		users.put(email, u);
		return u;
	}

	public synchronized User getUser(String email) {
		return users.get(email);
	}

	/** "METHOD path" of every request, in order. */
	public List<String> getRequests() {
		synchronized (requests) {
			return new ArrayList<String>(requests);
		}
	}

	/** RetrieveNewVersion then offers this version to apps whose versionCode is lower. */
	public synchronized void setNewVersion(int versionCode, String versionName, String desc, byte[] apk) {
		this.newVersionCode = versionCode;
		this.newVersionName = versionName;
		this.newVersionDesc = desc;
		this.apk = apk;
	}

	/** RetrieveNewVersion answers upToDate again. */
	public synchronized void clearNewVersion() {
		apk = null;
	}

	@Override
	protected synchronized Reply handle(Request r) throws Exception {
		requests.add(r.method + " " + r.path);
		if (r.path.startsWith("/api/")) {
			String j = null;
			if ("POST".equals(r.method)) {
				j = r.form().get("j");
			} else if (r.rawQuery != null && r.rawQuery.startsWith("j=")) {
				// AccountManager sends the JSON URL-encoded
				j = URLDecoder.decode(r.rawQuery.substring(2), "UTF-8");
			}
			JSONObject in;
			try {
				in = new JSONObject(j);
			} catch (Exception e) {
				return error(PARAM_ERROR);
			}
			if (!signed(in)) {
				return error(PARAM_ERROR);
			}
			return account(r.path.substring(5), "GET".equals(r.method), in);
		}
		if ((PRODUCT_PATH + "RetrieveNewVersion").equals(r.path)) {
			JSONObject in = new JSONObject(r.form().get("j"));
			JSONObject out = new JSONObject();
			if (apk != null && in.optInt("versionCode") < newVersionCode) {
				out.put("upToDate", false).put("versionName", newVersionName).put("url", apkUrl()).put("desc", newVersionDesc)
						.put("length", apk.length);
			} else {
				out.put("upToDate", true);
			}
			return Reply.text(200, "application/json", out.toString());
		}
		if (apk != null && (PRODUCT_PATH + apkUrl()).equals(r.path)) {
			return new Reply(200, "application/vnd.android.package-archive", apk);
		}
		if (r.path.matches("/upload/(usermanual|trainingmanual)-(cn|en)\\.zip")) {
			String name = r.path.substring(8, r.path.length() - 4);
			String dir = name.replace('-', '/');
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			ZipOutputStream zip = new ZipOutputStream(b);
			zip.putNextEntry(new ZipEntry(dir + "/index.html"));
			zip.write(("<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name
					+ "</h1></body></html>").getBytes("UTF-8"));
			zip.closeEntry();
			zip.close();
			return new Reply(200, "application/zip", b.toByteArray());
		}
		return null;
	}

	private String apkUrl() {
		return "apk/update-" + newVersionCode + ".apk";
	}

	private Reply account(String call, boolean get, JSONObject in) throws JSONException {
		String email = in.optString("email", null);
		User bySid = null;
		String sid = in.optString("sid", null);
		for (User u : users.values()) {
			if (sid != null && sid.equals(u.sid)) {
				bySid = u;
			}
		}
		if ("signup".equals(call)) {
			if (!validEmail(email)) {
				return error(EMAIL_INVALID);
			}
			if (users.containsKey(email)) {
				return error(EMAIL_DUPLICATED);
			}
			if (in.optString("password").length() == 0) {
				return error(PARAM_ERROR);
			}
			User u = addUser(email, in.getString("password"));
			return ok(new JSONObject().put("userId", u.userId).put("email", email));
		}
		if ("login".equals(call) || "forgetpassword".equals(call)) {
			if (!validEmail(email)) {
				return error(EMAIL_INVALID);
			}
			User u = users.get(email);
			if (u == null) {
				return error(USER_NOT_FOUND);
			}
			if ("forgetpassword".equals(call)) {
				return ok(new JSONObject().put("email", email));
			}
			if (!u.password.equals(in.optString("password"))) {
				return error(PASSWORD_WRONG);
			}
			u.sid = UUID.randomUUID().toString().replace("-", "");
			return ok(accountJson(u));
		}
		if ("changepassword".equals(call)) {
			if (bySid == null) {
				return error(USER_NOT_FOUND);
			}
			if (!bySid.password.equals(in.optString("oldPassword"))) {
				return error(PASSWORD_WRONG);
			}
			if (in.optString("newPassword").length() == 0) {
				return error(PARAM_ERROR);
			}
			bySid.password = in.getString("newPassword");
			return ok(accountJson(bySid));
		}
		if ("binding".equals(call)) {
			if (bySid == null) {
				return error(USER_NOT_FOUND);
			}
			if (!get) {
				String serial = in.optString("serial");
				if (serial.length() == 0) {
					return error(PARAM_ERROR);
				}
				long now = System.currentTimeMillis();
				JSONObject binding = null;
				for (JSONObject b : bySid.bindings) {
					if (serial.equals(b.optString("serial"))) {
						binding = b;
					}
				}
				if (binding == null) {
					binding = new JSONObject().put("id", nextId++).put("createdDate", now).put("serial", serial)
							.put("userId", bySid.userId);
					bySid.bindings.add(binding);
				}
				binding.put("modifiedDate", now);
				bySid.serial = serial;
			}
			return ok(accountJson(bySid));
		}
		return null;
	}

	private static JSONObject accountJson(User u) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject b : u.bindings) {
			list.put(b);
		}
		return new JSONObject().put("userId", u.userId).put("email", u.email).put("sid", u.sid).put("serial", u.serial)
				.put("bindingList", list);
	}

	/** As RatvSign.signature: md5hex(sid + appKey + key1 value1 key2 value2 ..., keys sorted). */
	static boolean signed(JSONObject in) throws JSONException {
		String signature = in.optString("signature", null);
		if (signature == null) {
			return false;
		}
		String sid = in.optString("sid", "");
		StringBuilder b = new StringBuilder(sid).append(APP_KEY);
		List<String> keys = new ArrayList<String>();
		for (Iterator<String> it = in.keys(); it.hasNext();) {
			String k = it.next();
			if (!"signature".equals(k)) {
				keys.add(k);
			}
		}
		Collections.sort(keys);
		for (String k : keys) {
			b.append(k).append(in.get(k));
		}
		try {
			StringBuilder hex = new StringBuilder();
			for (byte d : MessageDigest.getInstance("MD5").digest(b.toString().getBytes("UTF-8"))) {
				hex.append(String.format("%02x", d & 0xFF));
			}
			return hex.toString().equalsIgnoreCase(signature);
		} catch (Exception e) {
			return false;
		}
	}

	static boolean validEmail(String email) {
		return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
	}

	private static Reply ok(JSONObject o) {
		return Reply.text(200, "application/json", o.toString());
	}

	private static Reply error(int code) {
		return Reply.text(400, "application/json", "{\"errorCode\":" + code + "}");
	}
}

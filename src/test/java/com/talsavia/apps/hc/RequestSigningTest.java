/*
 * Rebuilds the expected signature from the JSON that a signer actually produced and compares it
 * with the signature field. The account signer is called directly. The version service's HTTP body
 * is captured by a local server bound to a free port, and only after the server stops is the body
 * decoded and checked.
 */
package com.talsavia.apps.hc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calnolix.oopass.core.OoPassService;
import com.calnolix.oopass.core.OoPassSession;
import com.sun.net.httpserver.HttpServer;
import com.talsavia.apps.hc.ratv.RatvSign;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Both web services check an MD5 over a key prefix followed by every other parameter as
 * name+value, names in ascending order. The expected digest is rebuilt here from what was sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestSigningTest {

	/**
	 * Sorts every key except signature, appends each name and then its value after the prefix, and
	 * returns the MD5 as 32 lowercase hex digits; a number value such as 42 is appended as the
	 * text 42.
	 */
	private static String expectedSignature(String prefix, JSONObject sent) throws Exception {
		List<String> keys = new ArrayList<String>();
		for (Iterator<String> it = sent.keys(); it.hasNext();) {
			String key = it.next();
			if (!key.equals("signature")) {
				keys.add(key);
			}
		}
		Collections.sort(keys);
		StringBuilder sb = new StringBuilder(prefix);
		for (String key : keys) {
			sb.append(key).append(sent.get(key));
		}
		byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
		// BigInteger with signum 1 reads the digest as unsigned, and %032x pads back any leading
		// zero bytes that the number form would drop.
		return String.format("%032x", new BigInteger(1, md5));
	}

	@Test
	public void accountRequestIsSignedWithSidThenAppKey() throws Exception {
		JSONObject request = new JSONObject().put("email", "pilot@example.com").put("userId", 42).put("serial", "A;B;C;D");

		JSONObject sent = new JSONObject(RatvSign.signature(request, "APPKEY", "SID-1"));

		// The signer adds timestamp and randomDigit itself, so they are among the sorted keys that
		// the expected digest covers.
		assertTrue(sent.has("timestamp") && sent.has("randomDigit"));
		assertEquals(expectedSignature("SID-1" + "APPKEY", sent), sent.getString("signature"));
	}

	@Test
	public void ooPassCallIsSignedWithSessionKeyThenSecret() throws Exception {
		final AtomicReference<String> body = new AtomicReference<String>();
		// Port 0 lets the system pick a free port, which is read back from getAddress when the
		// service URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			// Reads the whole request body and stores it before the response is sent.
			for (int n; (n = in.read(b)) != -1;) {
				buf.write(b, 0, n);
			}
			body.set(buf.toString("UTF-8"));
			byte[] reply = "{\"upToDate\":true}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		try {
			OoPassService service = new OoPassService("http://127.0.0.1:" + server.getAddress().getPort() + "/ProductWebService/Product/RetrieveNewVersion");
			service.addParameter("packageName", "com.talsavia.apps.pno");
			service.addParameter("versionCode", 7);
			service.call(new OoPassSession("1", "pilot@example.com", "SID-2", "SKEY-2"));
		} finally {
			// stop(0) closes the server without waiting, even when the call throws.
			server.stop(0);
		}

		assertTrue(body.get().startsWith("j="));
		// The body is a form field j= carrying URL-encoded JSON; dropping those two characters and
		// decoding gives the signed object.
		JSONObject sent = new JSONObject(URLDecoder.decode(body.get().substring(2), "UTF-8"));
		assertEquals("SID-2", sent.getString("sid"));
		assertEquals("2", sent.getString("apiversion"));
		assertEquals(expectedSignature("SKEY-2" + "YOUR_SECRET_KEY", sent), sent.getString("signature"));
	}
}

/*
 * Signs a JSON request in place: both methods drop any old signature, add a millisecond timestamp
 * and a random long, then MD5-hash a string of the secrets followed by every remaining name and
 * value in sorted order, store the hex digest as signature and return the JSON text. The first
 * method also adds appKey before hashing, so appKey is covered by the digest. Checked failures are
 * rethrown as RuntimeException.
 */
package com.talsavia.apps.hc.ratv;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import com.calnolix.oopass.core.utilities.ByteUtilities;
import com.calnolix.oopass.core.utilities.Parameter;
import com.calnolix.oopass.core.utilities.ParameterAlphaComparator;

import org.json.JSONException;
import org.json.JSONObject;

public class RatvSign {

	public static String signatureWithAppkeySecret(final JSONObject request, final String appSecret, final String appKey, final String appSec) {
		try {
			// Removing the old signature first keeps it out of the hashed parameters, so
			// re-signing a request yields a fresh digest.
			request.remove("signature");
			request.put("appKey", appKey);

			request.put("timestamp", new Date().getTime());
			request.put("randomDigit", new SecureRandom().nextLong());
			// 第一步：先拼接密钥
			final StringBuffer signatureBuff = new StringBuffer();
			// appSecret is optional and skipped when null or empty; appSec is always appended, and
			// a null appSec becomes the text null in the buffer.
			if (appSecret != null && !"".equals(appSecret)) {
				signatureBuff.append(appSecret);
			}
			signatureBuff.append(appSec);
			// 第二步：把所有参数名和参数值排序后串在一起
			final List<Parameter> params = new ArrayList<Parameter>();
			for (final Iterator<String> it = request.keys(); it.hasNext();) {
				final String key = it.next();
				final Object value = request.get(key);
				final Parameter item = new Parameter(key, value);
				params.add(item);
			}

			Collections.sort(params, new ParameterAlphaComparator());

			// Names and values are joined with no separator: a request with a=1 and appKey K
			// contributes a1 and appKeyK, in the order ParameterAlphaComparator sorts them.
			for (final Parameter pt : params) {
				final String parstr = pt.getName() + pt.getValue();
				signatureBuff.append(parstr);
			}

			// 第三步：计算MD5摘要
			final String signature = ByteUtilities.toHexString(MessageDigest.getInstance("MD5").digest(signatureBuff.toString().getBytes("UTF-8")));
			request.put("signature", signature);
			return request.toString();
		} catch (final JSONException e) {
			throw new RuntimeException(e);
		} catch (final NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (final UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public static String signature(final JSONObject request, final String appSecret, final String valueKey) {
		try {
			request.remove("signature");

			request.put("timestamp", new Date().getTime());
			request.put("randomDigit", new SecureRandom().nextLong());
			// 第一步：先拼接密钥
			final StringBuffer signatureBuff = new StringBuffer();
			// Here valueKey is the optional prefix and appSecret the required part, the reverse of
			// the roles in the other method.
			if (valueKey != null && !"".equals(valueKey)) {
				signatureBuff.append(valueKey);
			}
			signatureBuff.append(appSecret);
			// 第二步：把所有参数名和参数值排序后串在一起
			final List<Parameter> params = new ArrayList<Parameter>();
			for (final Iterator<String> it = request.keys(); it.hasNext();) {
				final String key = it.next();
				final Object value = request.get(key);
				final Parameter item = new Parameter(key, value);
				params.add(item);
			}

			Collections.sort(params, new ParameterAlphaComparator());

			for (final Parameter pt : params) {
				final String parstr = pt.getName() + pt.getValue();
				signatureBuff.append(parstr);
			}

			// 第三步：计算MD5摘要
			final String signature = ByteUtilities.toHexString(MessageDigest.getInstance("MD5").digest(signatureBuff.toString().getBytes("UTF-8")));
			request.put("signature", signature);
			return request.toString();
		} catch (final JSONException e) {
			throw new RuntimeException(e);
		} catch (final NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (final UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}

/*
 * Holds an avatar's id and image address and fetches the image on demand: getBitmap makes a
 * blocking HTTP GET, requires status 200, and decodes the response body into a Bitmap. Transport
 * failures become OoPassException code 202, while a bad status or an undecodable body becomes code
 * 300. Lombok's SneakyThrows lets this checked exception leave the method without being declared.
 */
package com.calnolix.oopass.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.calnolix.oopass.core.OoPassException;

import java.io.IOException;

import lombok.SneakyThrows;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class OoPassAccountAvatar {
	private String id;
	private String url;
	
	public OoPassAccountAvatar(String id, String url) {
		this.id = id;
		this.url = url;
	}
	
	public String getId() {
		return id;
	}
	
	public String getUrl() {
		return url;
	}
	
	@SneakyThrows
	public Bitmap getBitmap() {
		// A null address returns null without any network access.
		if (url == null) {
			return null;
		}
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		HttpResponse httpResponse;
		try {
			httpResponse = httpclient.execute(httpGet);
		} catch (ClientProtocolException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new OoPassException(202, "network error", e);
		}
		// Any status other than 200 is logged with the address and reported as code 300.
		if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			Log.d("OoPassAccountAvatar", "Fail to get " + url + ". Http response status code: " + httpResponse.getStatusLine().getStatusCode());
			throw new OoPassException(300, "server internal error");
		}
		HttpEntity httpEntity = httpResponse.getEntity();
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(httpEntity.getContent());
			// decodeStream returns null when the bytes are not a decodable image, and that case is
			// also reported as 300.
			if (bitmap == null) {
				throw new OoPassException(300, "server internal error");
			}
		} catch (IllegalStateException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new OoPassException(202, "network error");
		}
		return bitmap;
	}
}

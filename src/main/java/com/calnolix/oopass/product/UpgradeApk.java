/*
 * Describes one upgrade package (version name, download URL, description, byte length) and opens
 * it as a download stream over a plain HTTP GET. I/O errors become code 202, a non-200 status or
 * an entity without content becomes code 300, and protocol or state errors are wrapped in
 * RuntimeException.
 */
package com.calnolix.oopass.product;

import android.util.Log;

import com.calnolix.oopass.core.OoPassException;

import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpgradeApk {
	
	private String description;
	private String url;
	private String versionName;
	private Long length;
	
	/**
	 * The primitive length is boxed, so getLength never returns null for an instance built here.
	 */
	public UpgradeApk(String versionName, String url, String description, long length){
		this.versionName = versionName;
		this.url = url;
		this.description = description;
		this.length = length;
	}
	
	public String getUrl() {
		return url;
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getVersionName(){
		return versionName;
	}
	
	public Long getLength() {
		return length;
	}
	
	@SneakyThrows
	public InputStream getUpgradeApk(){
		if(url == null){
			throw new NullPointerException("Fail to locate URL");
		}
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);
		HttpResponse response;
		
		try{
			response = client.execute(get);
		} catch (ClientProtocolException e){
			throw new RuntimeException(e);
		} catch (IOException e){
			throw new OoPassException(202, "network error", e);
		}
		
		if (response.getStatusLine().getStatusCode() != 200){
			Log.d("UpgradeApk", "Fail to get " + url + ". Http response status code: " + response.getStatusLine().getStatusCode());
			throw new OoPassException(300, "server internal error");
		}
		
		HttpEntity entity = response.getEntity();
		
		try {
			InputStream responseStream = entity.getContent();
			if(responseStream == null){
				throw new OoPassException(300, "server internal error");
			}
			// The live entity stream is returned unread; the caller owns it and must read and
			// close it.
			return responseStream;
			
			
		} catch (IllegalStateException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new OoPassException(202, "network error");
		}
	}

}

/*
 * Static helpers for device identity, MD5 hex digests, URL joining, locale tags and Base64
 * parameter encoding. The device identifier is the UTF-8 bytes of either the Wi-Fi MAC or the eth0
 * MAC read from sysfs, encoded as single-line Base64.
 */
package com.calnolix.oopass.core.utilities;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public final class Utils {
	
	private Utils() {}

	/**
	 * Reads the whole file as text in 1024-char blocks; on a read error the reader is not closed.
	 */
	private static String readFile(String fileAbsolutePath) throws IOException
	{
		StringBuffer fileData = new StringBuffer(1000);
		BufferedReader reader=new BufferedReader(new FileReader(fileAbsolutePath));
		char[] buf=new char[1024];
		int numRead=0;
		while((numRead=reader.read(buf)) != -1){
			String readData = String.valueOf(buf, 0, numRead);
			fileData.append(readData);
		}
		reader.close();
		return fileData.toString();
	}
	
	/**
	 * Get MAC address
	 */
	public static String getEthMacAddress() {
		String macAddress = null;
		try {
			// A colon-separated MAC is 17 characters, so the trailing newline is dropped; a
			// shorter file throws StringIndexOutOfBoundsException, which is not caught.
			macAddress = readFile("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		return macAddress;	
	}
	
	/**
	 * Get md5 digest from string.
	 */
	public static String getMD5(String data) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// MD5 yields 16 bytes, which are turned into text by ByteUtilities.toHexString.
			byte md5[] = digest.digest(data.getBytes("UTF-8"));
			return ByteUtilities.toHexString(md5);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e); 
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e); 
		}		
	}

	public static String getWIFIMacAddress(Context c) {
		WifiManager wifiManager = (WifiManager)c.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        String macAddress = info.getMacAddress();
        return macAddress;
	}
	
	public static String getEndPoint(String baseUrl, String endPoint) {
		String url = baseUrl;
		if (url.endsWith("/")) url += endPoint;
		else url += ("/" + endPoint);
		
		return url;		
	}
		
	public static String getDeviceMacAddress(Context c, boolean wifi) {		
		return getWIFIMacAddress(c);
	}
	
	public static String getDeviceIdentifier(Context c, boolean wifi) {		
		try {
			String mac = wifi ? getWIFIMacAddress(c) : getEthMacAddress();
			// A missing eth0 MAC yields an empty identifier rather than null.
			if (mac == null) return "";
			
			if (wifi)
				Log.d("OoPassService", "mac address : " + mac);
			
			// NO_WRAP keeps the encoded result on one line with no line breaks.
			return Base64.encodeToString(mac.getBytes("UTF-8"), Base64.NO_WRAP);	
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
	
	//return iso string like "en-US"
	public static String getLocaleISOString() {
		String locale = Locale.getDefault().getLanguage();
		String country = Locale.getDefault().getCountry();
		
		// With no country, only the language is returned, for example "fr".
		if (!TextUtils.isEmpty(country))
			locale += ("-" + country);
		
		return locale;
	}
	
	public static String encodeParam(String param) {
		try {
			return Base64.encodeToString(param.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (Exception e) {
			// Only the message of the cause is kept; the cause itself is dropped.
			throw new RuntimeException(e.getMessage());
		}
	}
}

/*
 * Decodes successive JPEG frames from a Motion-JPEG stream, such as the HTTP body that read opens.
 * Each readMjpegFrame call marks the buffered stream and scans to the JPEG start marker to size
 * the part header. It takes the frame length from the header's Content-Length, or else by scanning
 * to the end marker, then rewinds, skips the header and reads exactly that many bytes. The stream
 * position carries over between calls, so frames must be read one after another.
 */
package com.talsavia.apps.hc.mjpg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Properties;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

public class MjpegInputStream extends DataInputStream {
	/**
	 * These are the JPEG start-of-image (FF D8) and end-of-image (FF D9) markers.
	 */
	private final byte[] SOI_MARKER = { (byte) 0xFF, (byte) 0xD8 };
	private final byte[] EOF_MARKER = { (byte) 0xFF, (byte) 0xD9 };
	private final String CONTENT_LENGTH = "Content-Length";
	private final static int HEADER_MAX_LENGTH = 100;
	/**
	 * This value sizes the read buffer and is also the mark limit and the longest byte scan made
	 * for a marker.
	 */
	private final static int FRAME_MAX_LENGTH = 40000 + HEADER_MAX_LENGTH;
	/**
	 * Applied in milliseconds to both the connect timeout and the socket read timeout of later
	 * read calls.
	 */
	public static int timeout = 5000;
	private int mContentLength = -1;

	public MjpegInputStream(InputStream in) {
		super(new BufferedInputStream(in, FRAME_MAX_LENGTH));
	}

	/**
	 * Returns null instead of throwing when the request fails with an I/O or protocol error.
	 */
	public static MjpegInputStream read(String url) {

		HttpResponse res;
		DefaultHttpClient httpclient = new DefaultHttpClient();
		try {
			HttpGet get = new HttpGet(URI.create(url));
			HttpParams params = get.getParams();
			params.setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(timeout));
			params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, new Integer(timeout));
			res = httpclient.execute(get);

			return new MjpegInputStream(res.getEntity().getContent());
		} catch (ClientProtocolException e) {
			// request failed, null is returned below
		} catch (IOException e) {
			// request failed, null is returned below
		}

		return null;
	}

	private int readContentLength(byte[] header) throws IOException {
		ByteArrayInputStream headerIn = new ByteArrayInputStream(header);
		Properties props = new Properties();
		// Properties accepts "Key: value" lines, so a line such as "Content-Length: 5120" loads
		// under that key. A missing key gives null, which parseInt rejects with
		// NumberFormatException.
		props.load(headerIn);
		return Integer.parseInt(props.getProperty(CONTENT_LENGTH));
	}

	/**
	 * Returns the number of bytes consumed up to and including the sequence's last byte, for
	 * example 4 for bytes 41 42 FF D8. Returns -1 after FRAME_MAX_LENGTH bytes without a match.
	 */
	private int getEndOfSequence(DataInputStream in, byte[] sequence) throws IOException {
		int seqIndex = 0;
		byte c;
		for (int i = 0; i < FRAME_MAX_LENGTH; i++) {
			c = (byte) in.readUnsignedByte();
			if (c == sequence[seqIndex]) {
				seqIndex++;
				if (seqIndex == sequence.length)
					return i + 1;
			} else
				seqIndex = 0;
		}
		return -1;
	}

	private int getStartOfSequence(DataInputStream in, byte[] sequence) throws IOException {
		int end = getEndOfSequence(in, sequence);
		// Turns that count into the sequence's offset: 4 - 2 = 2 header bytes before FF D8.
		return (end < 0) ? (-1) : (end - sequence.length);
	}

	public Bitmap readMjpegFrame() throws IOException {
		mark(FRAME_MAX_LENGTH);
		int headerLen = getStartOfSequence(this, SOI_MARKER);
		reset();
		if (headerLen < 0)
			throw new IOException("Start of frame not found");
		byte[] header = new byte[headerLen];
		readFully(header);
		try {
			mContentLength = readContentLength(header);
		} catch (NumberFormatException nfe) {
			// Without a usable Content-Length, the frame runs from the end of the header through
			// FF D9 inclusive.
			mContentLength = getEndOfSequence(this, EOF_MARKER);
		}
		// Goes back to the mark, undoing the header read and any fallback scan.
		reset();
		if (mContentLength < 0)
			throw new IOException("Invalid frame length: " + mContentLength);
		skipBytes(headerLen);
		byte[] frameData = readFrame(mContentLength);

		return BitmapFactory.decodeStream(new ByteArrayInputStream(frameData));
	}

	private byte[] readFrame(int length) throws IOException {
		// Loops because read may return fewer bytes than asked for; only the initial capacity is
		// capped, not the length read.
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, FRAME_MAX_LENGTH));
		byte[] buffer = new byte[4096];
		int remaining = length;
		while (remaining > 0) {
			int n = read(buffer, 0, Math.min(buffer.length, remaining));
			if (n < 0)
				throw new EOFException();
			out.write(buffer, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

}

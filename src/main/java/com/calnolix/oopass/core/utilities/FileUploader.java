/*
 * Sends the bytes of an input stream to a URL as the body of an HTTP POST and reports progress to
 * an optional listener on a timer. A stream of unknown length (-1) is first read fully into memory
 * so its size can be sent as Content-Length. The data is then written in 4096-byte reads, and the
 * call returns true only on a 200 response. The byte count is kept in a field that the writing
 * thread updates and the timer thread reads.
 */
package com.calnolix.oopass.core.utilities;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class FileUploader {

	public static final String TAG = "FileUploader";
	
	private InputStream stream;
	
	private long length;
	
	private String url;
	
	/**
	 * Running count of bytes written, read by the timer task and by the final report.
	 */
	private int uploaded;
	
	public FileUploader(InputStream stream, String url) {
		this(stream, -1, url);
	}
	
	public FileUploader(InputStream stream, long length, String url) {
		super();
		
		this.stream = stream;
		this.url = url;
		this.length = length;
	}
	
	public FileUploader(String file, String url) throws FileNotFoundException {
		super();
		
		File f = new File(file);
		this.stream = new FileInputStream(f);
		this.url = url;
		this.length = f.length();
	}

	public boolean upload() throws IOException {
		return upload(null);
	}
	
	public boolean upload(OnUploadProgressListener listener) throws IOException {
		try {
			int ret;
			// A length of -1 cannot be sent as Content-Length, so the stream is buffered to count
			// it; for example, 10000 bytes arrive as reads of 4096, 4096 and 1808.
			if (length == -1) {
				byte[] buffer = new byte[4096];
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				while ((ret = stream.read(buffer)) != -1) {
					bytes.write(buffer, 0, ret);
				}
				stream = new ByteArrayInputStream(bytes.toByteArray());
				length = bytes.size();
			}
			
			URL url = new URL(this.url);
			HttpURLConnection connection = (HttpURLConnection)url.openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true); //use output stream
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-Length", String.valueOf(length));
			connection.setChunkedStreamingMode(1024 * 1024);
			connection.connect();
			OutputStream out = connection.getOutputStream();
			
			Log.d(TAG, "Upload file length: " + length);
			
			Timer timer = null;
			if (listener != null) {
				// A daemon timer does not keep the process alive; the first report comes one
				// interval after scheduling, then every interval after that.
				timer = new Timer(true);
				timer.schedule(new TimerTask() {
					
					@Override
					public void run() {
						listener.call(length, uploaded, 0);
					}
				}, listener.getInterval(), listener.getInterval());
			}
			
			byte[] buffer = new byte[4096];
			try {
				while ((ret = stream.read(buffer)) != -1) {
					uploaded += ret;
										
					out.write(buffer, 0, ret);
					out.flush();
				}
				out.close();	
			} catch (IOException e) {
				throw e;
			} finally {
				// Stops the progress reports whether the write loop finished or threw.
				if (timer != null) timer.cancel();
			}
			
			int code = connection.getResponseCode();
			Log.d(TAG, "Upload response code: " + code);
			boolean success = false;
			if (code == 200) {
				success = true;
				// A last report with the full count, given only on success; speed is always passed
				// as 0.
				if (listener != null) listener.call(length, uploaded, 0);	
			}
						
			return success;
		} catch (Throwable t) {
			// pass checked exceptions on to the caller without declaring them
			throw rethrow(t);
		}
	}
	
	/**
	 * The unchecked cast lets any Throwable, checked or not, leave upload unwrapped; the
	 * RuntimeException return type lets callers write "throw rethrow(t)".
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

/*
 * Once available, the loop connects, reads pushed bytes and posts each chunk, copied, to the
 * handler in a DispatchReceiveTask built with this thread. Other threads steer it only through the
 * volatile flags and the socket field. setAvailable and onDestroy change the flags and interrupt
 * its pauses, and destroySocket clears the field, which ends the read loop. Static accessors
 * expose the live output stream, the callback and the tag.
 */
package com.talsavia.apps.pno.controller;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.talsavia.apps.hc.util.UtilsDebug;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

import unnamed.DispatchReceiveTask;

/**
 * TCP receiver for pushed data (the camera status socket, port 3333). While available it keeps a
 * connection to host:port (connect timeout = timeout) and hands every chunk it reads, up to
 * bufferSize bytes, to the receive callback on the given handler. A lost or refused connection is
 * tried again after the retry delay (setRetryWaitDelayCount, in seconds). It stays idle until
 * setAvailable(true).
 */
public class SocketTimeoutReceiveThread extends Thread {

	private final Handler handler;
	private final String tag;
	private final String host;
	private final int port;
	private final int bufferSize;
	private final int timeout;
	private volatile Socket socket;
	private volatile boolean available;
	private volatile boolean destroyed;
	private volatile int retryWaitDelayCount = 3;
	private SocketTimeoutThread.OnReceiveSocket receiveCallback;
	public boolean isWaitingNetFinished;

	public SocketTimeoutReceiveThread(Context context, Handler handler, String host, int port,
			String tag, int bufferSize, int timeout) {
		this.handler = handler;
		this.host = host;
		this.port = port;
		this.tag = tag;
		this.bufferSize = bufferSize;
		this.timeout = timeout;
		setName(tag + ":" + port);
		setDaemon(true);
		// The thread starts inside the constructor, so every field run reads must be assigned
		// above this call; it then idles until setAvailable(true).
		start();
	}

	public void setOnReceiveSocket(SocketTimeoutThread.OnReceiveSocket onReceiveSocket) {
		this.receiveCallback = onReceiveSocket;
	}

	public void setAvailable(boolean available) {
		boolean wasAvailable = this.available;
		this.available = available;
		if (available && !wasAvailable) {
			// Only the false-to-true change interrupts, waking run from its 200 ms idle pause or
			// retry delay so the connection opens at once.
			interrupt();
		}
	}

	public void setRetryWaitDelayCount(int count) {
		this.retryWaitDelayCount = count;
	}

	public void destroySocket() {
		Socket s = this.socket;
		this.socket = null;
		if (s != null) {
			try {
				s.close();
			} catch (IOException e) {
				if (UtilsDebug.debugExp) {
					e.printStackTrace();
				}
			}
		}
	}

	public void onDestroy() {
		// The flags are set before closing and interrupting, so a loop woken here finds destroyed
		// true and exits instead of reconnecting.
		destroyed = true;
		available = false;
		destroySocket();
		interrupt();
	}

	@Override
	public void run() {
		byte[] buffer = new byte[bufferSize];
		while (!destroyed) {
			if (!available) {
				pause(200);
				continue;
			}
			Socket s = new Socket();
			try {
				s.connect(new InetSocketAddress(host, port), timeout);
				s.setSoTimeout(timeout);
				// The socket is published only after connect succeeds; until then getOutputStream
				// throws "not connected".
				socket = s;
				if (UtilsDebug.debug) {
					Log.d(tag, "receive socket connected " + host + ":" + port);
				}
				InputStream in = s.getInputStream();
				while (!destroyed && available && socket == s) {
					int n;
					try {
						n = in.read(buffer);
					} catch (SocketTimeoutException e) {
						// Nothing pushed within the timeout; the connection stays.
						continue;
					}
					if (n < 0) {
						break;
					}
					// The next read overwrites the shared buffer before the handler runs the task,
					// so each chunk is copied at its exact length n.
					byte[] data = new byte[n];
					System.arraycopy(buffer, 0, data, 0, n);
					handler.post(new DispatchReceiveTask(this, data));
				}
			} catch (IOException e) {
				if (UtilsDebug.debug) {
					Log.d(tag, "receive socket " + host + ":" + port + " " + e);
				}
			}
			// If the field still holds s, destroySocket clears it; otherwise destroySocket already
			// ran elsewhere and s is just closed again.
			if (socket == s) {
				destroySocket();
			} else {
				try {
					s.close();
				} catch (IOException e) {
					if (UtilsDebug.debugExp) {
						e.printStackTrace();
					}
				}
			}
			if (!destroyed && available) {
				// This is also reached after the peer closes cleanly (read returns -1); with the
				// default count 3, the next connect comes 3000 ms later.
				pause(retryWaitDelayCount * 1000L);
			}
		}
	}

	private void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// woken by setAvailable or onDestroy
		}
	}

	public static OutputStream getOutputStream(SocketTimeoutReceiveThread t) throws IOException {
		Socket s = t.socket;
		if (s == null) {
			throw new IOException("not connected");
		}
		return s.getOutputStream();
	}

	public static SocketTimeoutThread.OnReceiveSocket getReceiveCallback(SocketTimeoutReceiveThread t) {
		return t.receiveCallback;
	}

	public static String getLogTag(SocketTimeoutReceiveThread t) {
		return t.tag;
	}
}

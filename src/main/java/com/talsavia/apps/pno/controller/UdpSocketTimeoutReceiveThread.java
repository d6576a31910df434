package com.talsavia.apps.pno.controller;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.talsavia.apps.hc.module.BackgroundData;
import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.hc.util.UtilsDebug;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;

import unnamed.UdpModuleDestroyRunnable;
import unnamed.UdpReceiveFailureRunnable;
import unnamed.UdpSendBackgroundRunnable;

/**
 * UDP receiver for the telemetry stream (port 6800). The socket is connected to host:port and
 * first sends the one-byte datagram STREAM_REQUEST, which asks the drone to stream its frames to
 * this socket; the drone answers from host:port. Every datagram received (up to bufferSize bytes)
 * goes to the receive callback on the given handler. When nothing arrives within timeout ms the
 * request is sent again; a socket error opens a new socket after the retry delay
 * (setRetryWaitDelayCount, in seconds). It stays idle until setAvailable(true).
 */
public class UdpSocketTimeoutReceiveThread extends Thread {

	public static final byte[] STREAM_REQUEST = new byte[] { 0x01 };

	private final Handler handler;
	private final String tag;
	private final int port;
	private final int bufferSize;
	private final int timeout;
	private volatile String host;
	private volatile DatagramSocket socket;
	private BackgroundModule module;
	private volatile boolean available;
	private volatile boolean destroyed;
	private volatile int retryWaitDelayCount = 3;
	private SocketTimeoutThread.OnReceiveSocket receiveCallback;
	public boolean isWaitingNetFinished;

	public UdpSocketTimeoutReceiveThread(Context context, Handler handler, String host, int port,
			String tag, int bufferSize, int timeout) {
		this.handler = handler;
		this.host = host;
		this.port = port;
		this.tag = tag;
		this.bufferSize = bufferSize;
		this.timeout = timeout;
		// Stream requests are sent from this module rather than from the receive loop, which stays
		// free to receive.
		this.module = new BackgroundModule(context);
		setName(tag + ":udp" + port);
		setDaemon(true);
		start();
	}

	public void setOnReceiveSocket(SocketTimeoutThread.OnReceiveSocket onReceiveSocket) {
		this.receiveCallback = onReceiveSocket;
	}

	/**
	 * A new host closes the socket; the loop opens one to the new host.
	 */
	public void setHost(String host) {
		if (host != null && !host.equals(this.host)) {
			this.host = host;
			destroySocket();
			// wake ends an idle or retry pause, and closing the socket ends a blocked receive. The
			// loop then opens a socket to the new host.
			wake();
		}
	}

	public void setAvailable(boolean available) {
		boolean wasAvailable = this.available;
		this.available = available;
		if (available && !wasAvailable) {
			wake();
		}
	}

	public void setRetryWaitDelayCount(int count) {
		this.retryWaitDelayCount = count;
	}

	public void destroySocket() {
		DatagramSocket s = this.socket;
		this.socket = null;
		if (s != null) {
			s.close();
		}
	}

	public void onDestroy() {
		destroyed = true;
		available = false;
		destroySocket();
		// Closing the socket ends a blocked receive and wake ends a pause, so the loop sees
		// destroyed without waiting out a delay.
		wake();
		BackgroundModule module = this.module;
		this.module = null;
		if (module != null) {
			new Thread(new UdpModuleDestroyRunnable(this, module)).start();
		}
	}

	private void sendStreamRequest() {
		BackgroundModule module = this.module;
		// After onDestroy the module is null and no request is sent.
		if (module != null) {
			module.doQueneTask(new BackgroundData(null, new UdpSendBackgroundRunnable(this, STREAM_REQUEST)));
		}
	}

	@Override
	public void run() {
		byte[] buffer = new byte[bufferSize];
		while (!destroyed) {
			// A null host keeps the thread idle as well.
			if (!available || host == null) {
				pause(200);
				continue;
			}
			DatagramSocket s = null;
			try {
				s = new DatagramSocket();
				// A connected datagram socket only takes datagrams from host:port and sends to it
				// by default.
				s.connect(new InetSocketAddress(host, port));
				s.setSoTimeout(timeout);
				// The socket is published before the request is queued, so getSocket already
				// returns it by then.
				socket = s;
				sendStreamRequest();
				while (!destroyed && available && socket == s) {
					// A new packet is made each time, because receive sets a packet's length to
					// the last datagram's size. A reused packet would cap later datagrams.
					DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
					try {
						s.receive(packet);
					} catch (SocketTimeoutException e) {
						if (UtilsDebug.debug) {
							Log.d(tag, "udp receive timeout, request stream again");
						}
						// Every timeout ms of silence sends the request again; the socket is kept.
						sendStreamRequest();
						continue;
					}
					// The buffer is reused, so each datagram is copied; bytes beyond bufferSize
					// are lost.
					byte[] data = new byte[packet.getLength()];
					System.arraycopy(packet.getData(), packet.getOffset(), data, 0, data.length);
					handler.post(new UdpReceiveFailureRunnable(this, data));
				}
			} catch (IOException e) {
				if (UtilsDebug.debug) {
					Log.d(tag, "udp socket " + host + ":" + port + " " + e);
				}
			}
			if (s != null) {
				// setHost or destroySocket may already have cleared or replaced the field, so only
				// this loop's own socket is cleared.
				if (socket == s) {
					socket = null;
				}
				s.close();
			}
			if (!destroyed && available) {
				// A count of 60 waits 60000 ms before a new socket, unless wake ends the wait.
				pause(retryWaitDelayCount * 1000L);
			}
		}
	}

	// Woken through a monitor, not interrupt(): an interrupt would also break the background
	// module's init wait inside sendStreamRequest.
	private synchronized void pause(long ms) {
		try {
			wait(ms);
		} catch (InterruptedException e) {
			// ends the pause
		}
	}

	private synchronized void wake() {
		notifyAll();
	}

	/**
	 * The connected socket; sends on it go to host:port.
	 */
	public static DatagramSocket getSocket(UdpSocketTimeoutReceiveThread t) throws IOException {
		DatagramSocket s = t.socket;
		if (s == null) {
			throw new IOException("udp socket closed");
		}
		return s;
	}

	public static SocketTimeoutThread.OnReceiveSocket getReceiveCallback(UdpSocketTimeoutReceiveThread t) {
		return t.receiveCallback;
	}

	public static String getLogTag(UdpSocketTimeoutReceiveThread t) {
		return t.tag;
	}
}

package com.talsavia.apps.pno.controller;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.talsavia.apps.hc.module.BackgroundData;
import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.hc.util.UtilsDebug;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

import unnamed.CloseModuleTask2;
import unnamed.ConnectTask;
import unnamed.DispatchReceiveTask2;
import unnamed.WriteChunksTask;

/**
 * TCP client to host:port for request/reply exchanges (the UAV ports 6666, 6660 and 6662).
 * Every write runs in order on the thread's own background module: the frames of one request are
 * written back to back, then, when a reply is expected, the reply is read (up to bufferSize bytes,
 * at most timeout ms) and handed to the listener on the given handler. The connection is opened
 * on first use (connect timeout = timeout) and kept for the next requests; a failed exchange is
 * retried on a new connection. After a failed connect the next attempt waits the retry delay
 * (setRetryWaitDelayCount, in seconds: 3 in the foreground, 60 in the background). A new thread
 * stays idle (writes fail at once) until setAvailable(true), so it never contacts the host it was
 * built with before the caller has set the real one.
 */
public class SocketTimeoutThread {

	/**
	 * Result of one write: sendError true (data null) when every attempt failed; otherwise the
	 * reply, or null when no reply was expected.
	 */
	public static interface OnReceiveSocket {
		public void onReceive(boolean sendError, byte[] data);
	}

	/**
	 * Tells whether the bytes read so far form a whole reply. Without it a reply ends when no more
	 * bytes arrive for READ_GAP ms after the first ones.
	 */
	public static interface OnReadSocket {
		public boolean readFull(byte[] data);
	}

	private static final int READ_GAP = 100;

	private final Handler handler;
	private final String tag;
	private final int port;
	private final int bufferSize;
	private final int timeout;
	private volatile String host;
	private volatile Socket socket;
	private BackgroundModule module;
	private volatile boolean available;
	private volatile boolean destroyed;
	private OnReadSocket onReadSocket;
	private int retryWaitDelayCount = 3;
	private long lastConnectFailTime;
	public boolean isWaitingNetFinished;

	public SocketTimeoutThread(Context context, Handler handler, String host, int port,
			String tag, int bufferSize, int timeout) {
		this.handler = handler;
		this.host = host;
		this.port = port;
		this.tag = tag;
		this.bufferSize = bufferSize;
		this.timeout = timeout;
		// The module is dropped only by onDestroy; writeData and connectLater check it for null
		// afterwards.
		this.module = new BackgroundModule(context);
	}

	/**
	 * Queues the frames for writing. Returns false, after reporting sendError to the listener,
	 * when the thread is unavailable or destroyed.
	 */
	public boolean writeData(OnReceiveSocket listener, boolean expectReply, boolean retry,
			byte[]... data) {
		BackgroundModule module = this.module;
		// An unavailable or destroyed thread still answers a non-null listener, with sendError
		// true, through the handler.
		if (!available || destroyed || module == null) {
			dispatchReceive(this, true, null, listener);
			return false;
		}
		module.doQueneTask(new BackgroundData(null, new WriteChunksTask(this, false, listener,
				expectReply, data, retry)));
		return true;
	}

	public void setOnReadSocket(OnReadSocket onReadSocket) {
		this.onReadSocket = onReadSocket;
	}

	/**
	 * A new host drops the current connection; the next write connects to the new one.
	 */
	public void setHost(String host) {
		// A null host is ignored, and the same host keeps the open connection.
		if (host != null && !host.equals(this.host)) {
			this.host = host;
			destroySocket();
			// The old socket is closed before the connect is queued, because connectLater only
			// queues when socket is null.
			connectLater();
		}
	}

	public String getHost() {
		return host;
	}

	public void setAvailable(boolean available) {
		boolean wasAvailable = this.available;
		this.available = available;
		// Only the switch from unavailable to available queues a connect; repeated true calls do
		// nothing.
		if (available && !wasAvailable) {
			connectLater();
		}
	}

	public void setRetryWaitDelayCount(int count) {
		this.retryWaitDelayCount = count;
	}

	public void destroySocket() {
		Socket s = this.socket;
		this.socket = null;
		close(s);
	}

	/**
	 * Drops the connection and the background module; queued writes are discarded.
	 */
	public void onDestroy() {
		destroyed = true;
		available = false;
		destroySocket();
		BackgroundModule module = this.module;
		this.module = null;
		if (module != null) {
			new Thread(new CloseModuleTask2(this, module)).start();
		}
	}

	private void connectLater() {
		BackgroundModule module = this.module;
		// An open socket is kept; a connect is queued only when there is none.
		if (module != null && available && !destroyed && socket == null) {
			module.doQueneTask(new BackgroundData(null, new ConnectTask(this)));
		}
	}

	private static void close(Socket s) {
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

	/**
	 * Closes the current connection and opens a new one, first waiting out the retry delay when
	 * the previous connect failed. Runs on the background module.
	 */
	public static void reconnect(SocketTimeoutThread t) {
		t.destroySocket();
		// Example: a retry count of 3 and a failure 1000 ms ago give a wait of 3000 - 1000 = 2000
		// ms. After a success lastConnectFailTime is 0, so the wait is negative and the connect
		// runs at once.
		long wait = t.lastConnectFailTime + t.retryWaitDelayCount * 1000L - System.currentTimeMillis();
		// Sleeping in steps of at most 100 ms lets setAvailable(false) or onDestroy end the wait
		// early, and it picks up a changed retry count.
		while (wait > 0 && t.available && !t.destroyed) {
			try {
				Thread.sleep(Math.min(wait, 100));
			} catch (InterruptedException e) {
				// An interrupt gives up this attempt without connecting or recording a failure.
				return;
			}
			wait = t.lastConnectFailTime + t.retryWaitDelayCount * 1000L - System.currentTimeMillis();
		}
		if (!t.available || t.destroyed || t.host == null) {
			return;
		}
		Socket s = new Socket();
		try {
			s.connect(new InetSocketAddress(t.host, t.port), t.timeout);
			s.setSoTimeout(t.timeout);
			// Nagle's algorithm is turned off so the small frames of a request go out without
			// delay.
			s.setTcpNoDelay(true);
			t.socket = s;
			// A success clears the failure time, so the next reconnect does not wait.
			t.lastConnectFailTime = 0;
			if (UtilsDebug.debug) {
				Log.d(t.tag, "socket connected " + t.host + ":" + t.port);
			}
		} catch (Exception e) {
			// Catching Exception rather than only IOException also counts a port rejected by
			// InetSocketAddress as a failed connect. That failure then starts the retry delay.
			close(s);
			t.lastConnectFailTime = System.currentTimeMillis();
			if (UtilsDebug.debug) {
				Log.d(t.tag, "socket connect failed " + t.host + ":" + t.port + " " + e);
			}
		}
	}

	/**
	 * One exchange: writes every frame, then reads the reply when useFlag (a reply expected) is
	 * set, and dispatches the result. Returns false when the connection failed, so the caller can
	 * reconnect and retry.
	 */
	public static boolean sendAll(SocketTimeoutThread t, OnReceiveSocket listener,
			boolean useFlag, byte[][] data) {
		if (!t.available || t.destroyed) {
			return false;
		}
		if (t.socket == null) {
			reconnect(t);
		}
		// The socket is read into a local once, because destroySocket on another thread may null
		// the field meanwhile.
		Socket s = t.socket;
		if (s == null) {
			return false;
		}
		try {
			InputStream in = s.getInputStream();
			// Bytes left from an earlier, unanswered request must not be taken for this reply.
			while (in.available() > 0) {
				if (in.skip(in.available()) <= 0) {
					break;
				}
			}
			OutputStream out = s.getOutputStream();
			if (data != null) {
				// A null data array or null chunk writes nothing, yet the flush and the reply read
				// still run.
				for (byte[] chunk : data) {
					if (chunk != null) {
						out.write(chunk);
					}
				}
			}
			out.flush();
			byte[] reply = null;
			if (useFlag) {
				reply = t.readReply(s, in);
				// A missing reply is treated as a broken connection: the socket is dropped so the
				// caller can retry on a new one.
				if (reply == null) {
					t.destroySocket();
					return false;
				}
			}
			// reply is null here when no reply was expected.
			dispatchReceive(t, false, reply, listener);
			return true;
		} catch (IOException e) {
			if (UtilsDebug.debugExp) {
				e.printStackTrace();
			}
			t.destroySocket();
			return false;
		}
	}

	/**
	 * Null when nothing arrived within the timeout or the peer closed without replying.
	 */
	private byte[] readReply(Socket s, InputStream in) throws IOException {
		byte[] buffer = new byte[bufferSize];
		int total = 0;
		// The deadline bounds the whole reply, not each read. With timeout 3000, bytes arriving at
		// 2900 ms leave at most 100 ms for the rest.
		long deadline = System.currentTimeMillis() + timeout;
		try {
			s.setSoTimeout(timeout);
			// A full buffer ends the read; a longer reply is cut at bufferSize bytes.
			while (total < buffer.length) {
				int n;
				try {
					n = in.read(buffer, total, buffer.length - total);
				} catch (SocketTimeoutException e) {
					break;
				}
				if (n < 0) {
					break;
				}
				total += n;
				OnReadSocket reader = onReadSocket;
				if (reader != null) {
					// The reader gets a copy of exactly total bytes, never the unused tail of the
					// buffer.
					byte[] soFar = new byte[total];
					System.arraycopy(buffer, 0, soFar, 0, total);
					if (reader.readFull(soFar)) {
						break;
					}
				} else {
					// Once bytes have arrived, READ_GAP ms of silence ends the reply. For example,
					// data at 40 ms and nothing more by 140 ms returns what came.
					s.setSoTimeout(READ_GAP);
				}
				long left = deadline - System.currentTimeMillis();
				if (left <= 0) {
					break;
				}
				if (reader != null) {
					// left is positive here; a socket timeout of 0 would mean waiting without
					// limit.
					s.setSoTimeout((int) left);
				}
			}
		} finally {
			// setSoTimeout throws on a closed socket, so this check keeps the finally block from
			// replacing the read's own outcome.
			if (!s.isClosed()) {
				// Restores the full timeout that READ_GAP or the remaining time replaced, ready
				// for the next exchange.
				s.setSoTimeout(timeout);
			}
		}
		if (total == 0) {
			return null;
		}
		byte[] reply = new byte[total];
		System.arraycopy(buffer, 0, reply, 0, total);
		return reply;
	}

	public static void dispatchReceive(SocketTimeoutThread t, boolean sendError, byte[] data,
			OnReceiveSocket listener) {
		// With no listener the result is dropped.
		if (listener != null) {
			t.handler.post(new DispatchReceiveTask2(t, listener, sendError, data));
		}
	}

	public static String getLogTag(SocketTimeoutThread t) {
		return t.tag;
	}
}

// Stand-in plumbing for the hosts the app talks to (camera, drone, web services): a TCP server
// on 127.0.0.1 that hands each accepted connection to serve() on a thread of its own.
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.Set;

public abstract class TcpStandin {
	private final int port;
	private ServerSocket server;
	private final Set<Socket> open = new HashSet<Socket>();

	/** port 0 takes a free one; getPort() tells which. */
	public TcpStandin(int port) {
		this.port = port;
	}

	/** Runs on the connection's own thread; the socket is closed when it returns. */
	protected abstract void serve(Socket s) throws Exception;

	/** The loopback address the stand-ins listen on (setting standin.address, default 127.0.0.1). */
	public static final String ADDRESS = System.getProperty("standin.address", "127.0.0.1");

	public synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		final ServerSocket ss = new ServerSocket();
		ss.setReuseAddress(true);
		ss.bind(new InetSocketAddress(InetAddress.getByName(ADDRESS), port));
		server = ss;
		daemon(new Runnable() {
			public void run() {
				while (!ss.isClosed()) {
					try {
						final Socket s = ss.accept();
						synchronized (open) {
							open.add(s);
						}
						daemon(new Runnable() {
							public void run() {
								try {
									serve(s);
								} catch (Exception e) {
									// the peer went away
								} finally {
									close(s);
								}
							}
						});
					} catch (IOException e) {
						// closed by stop()
					}
				}
			}
		});
	}

	public synchronized void stop() {
		if (server != null) {
			try {
				server.close();
			} catch (IOException e) {
			}
			server = null;
		}
		synchronized (open) {
			for (Socket s : open.toArray(new Socket[0])) {
				close(s);
			}
		}
	}

	public synchronized int getPort() {
		return server != null ? server.getLocalPort() : port;
	}

	/** Connections open now, e.g. to push to every client. */
	protected Socket[] openSockets() {
		synchronized (open) {
			return open.toArray(new Socket[0]);
		}
	}

	void close(Socket s) {
		synchronized (open) {
			open.remove(s);
		}
		try {
			s.close();
		} catch (IOException e) {
		}
	}

	static void daemon(Runnable r) {
		Thread t = new Thread(r, "standin");
		t.setDaemon(true);
		t.start();
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}
}

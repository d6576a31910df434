// Stand-in plumbing for the HTTP hosts the app talks to (the Wi-Fi camera's command server, the
// account/product/manual web services): a tiny HTTP/1.0 server on 127.0.0.1, one request per
// connection, made of java.net sockets only.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public abstract class HttpStandin extends TcpStandin {

	public HttpStandin(int port) {
		super(port);
	}

	/** The reply to one request; null gives 404. */
	protected abstract Reply handle(Request r) throws Exception;

	public static class Request {
		public String method;
		/** Percent-decoded path, e.g. "/CARDV/PHOTO/a.JPG". */
		public String path;
		/** The query as sent, without '?'; null when there is none. */
		public String rawQuery;
		/** Query parameters split at '&' and '=', each percent-decoded ('+' stays '+'). */
		public final Map<String, String> query = new HashMap<String, String>();
		/** Header names in lower case. */
		public final Map<String, String> headers = new HashMap<String, String>();
		public byte[] body = new byte[0];

		/** The body as an application/x-www-form-urlencoded form. */
		public Map<String, String> form() throws IOException {
			Map<String, String> m = new HashMap<String, String>();
			for (String pair : new String(body, "UTF-8").split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
			return m;
		}
	}

	public static class Reply {
		public final int status;
		public final String type;
		public final byte[] body;

		public Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		public static Reply text(int status, String type, String body) {
			try {
				return new Reply(status, type, body.getBytes("UTF-8"));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	protected void serve(Socket s) throws Exception {
		s.setSoTimeout(30000);
		InputStream in = s.getInputStream();
		String line = readLine(in);
		if (line == null) {
			return;
		}
		String[] parts = line.split(" ");
		if (parts.length < 2) {
			return;
		}
		Request r = new Request();
		r.method = parts[0];
		String target = parts[1];
		int q = target.indexOf('?');
		r.path = percentDecode(q >= 0 ? target.substring(0, q) : target);
		if (q >= 0) {
			r.rawQuery = target.substring(q + 1);
			for (String pair : r.rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					r.query.put(percentDecode(pair.substring(0, eq)), percentDecode(pair.substring(eq + 1)));
				}
			}
		}
		while ((line = readLine(in)) != null && line.length() > 0) {
			int c = line.indexOf(':');
			if (c > 0) {
				r.headers.put(line.substring(0, c).trim().toLowerCase(), line.substring(c + 1).trim());
			}
		}
		String length = r.headers.get("content-length");
		if (length != null) {
			byte[] body = new byte[Integer.parseInt(length)];
			int n = 0;
			while (n < body.length) {
				int k = in.read(body, n, body.length - n);
				if (k < 0) {
					break;
				}
				n += k;
			}
			r.body = body;
		}
		Reply reply = handle(r);
		if (reply == null) {
			reply = Reply.text(404, "text/plain", "not found");
		}
		OutputStream out = s.getOutputStream();
		String head = "HTTP/1.0 " + reply.status + " " + (reply.status < 300 ? "OK" : "Error") + "\r\n"
				+ "Content-Type: " + reply.type + "\r\nContent-Length: " + reply.body.length
				+ "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes("ISO-8859-1"));
		if (!"HEAD".equals(r.method)) {
			out.write(reply.body);
		}
		out.flush();
	}

	/** A header line without its CR LF; null at the end of the stream. */
	static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) >= 0 && c != '\n') {
			if (c != '\r') {
				b.write(c);
			}
		}
		return c < 0 && b.size() == 0 ? null : b.toString("ISO-8859-1");
	}

	/** %XX escapes to UTF-8 text; '+' is left as it is, as the app's URLs mean it. */
	static String percentDecode(String s) {
		try {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				if (c == '%' && i + 2 < s.length()) {
					b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
					i += 2;
				} else {
					b.write(String.valueOf(c).getBytes("UTF-8"));
				}
			}
			return b.toString("UTF-8");
		} catch (Exception e) {
			return s;
		}
	}
}

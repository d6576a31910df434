// Stand-in for the Wi-Fi camera (Novatek-style WIFIAPP, 192.168.1.254 in the app): the HTTP
// command server (default :80, GET /?custom=1&cmd=N[&par=P][&str=S] -> the XML CameraManager
// parses), an SD card held in memory (file list, thumbnails, downloads, deletes), the status push
// socket (:3333) and the MJPEG live view (:8192). It keeps what set commands change and records
// every command it gets.
package standin;

import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CameraHost {
	public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
	/** A 32x24 JPEG: the photos, thumbnails, screennails and live frames. */
	public static final byte[] JPEG = java.util.Base64.getDecoder().decode(
			"/9j/4AAQSkZJRgABAgAAAQABAAD/2wBDABsSFBcUERsXFhceHBsgKEMrKCUlKFI6PjBDYVVmZF9VXVxreJmCa3GRc1xdhbaH"
			+ "kZ6jrK2sZ4C8yrunyJmorKX/2wBDARweHigjKE4rK06lbl1upaWlpaWlpaWlpaWlpaWlpaWlpaWlpaWlpaWlpaWlpaWlpaWl"
			+ "paWlpaWlpaWlpaWlpaX/wAARCAAYACADASIAAhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAA"
			+ "AgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6"
			+ "Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXG"
			+ "x8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREA"
			+ "AgECBAQDBAcFBAQAAQJ3AAECAxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5"
			+ "OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPE"
			+ "xcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwDGWKpliqwsVTLFXRKoRSqlZYqmWKrCxVMs"
			+ "VYyqHpUqoxYqlWKiisZSZ85SkyZYqmWKiisJSZ6dKTP/2Q==");
	public static final long CARD_PHOTOS = 999;
	public static final long CARD_SECONDS = 3600;
	static final int MJPEG_FRAMES = 5;
	// 3014 keys and their values after a reset (1002 capture size ... 3080 anti-flicker)
	static final int[][] DEFAULTS = { { 1002, 0 }, { 1020, 0 }, { 2002, 0 }, { 2003, 0 }, { 2005, 6 }, { 2007, 0 },
			{ 2008, 0 }, { 2010, 0 }, { 2030, 0 }, { 2031, 0 }, { 2032, 0 }, { 2033, 1 }, { 2034, 0 }, { 3008, 0 },
			{ 3080, 0 } };

	/** One request to the command server. */
	public static class Command {
		public final int cmd;
		public final String par;
		public final String str;
		public final String path;

		Command(int cmd, String par, String str, String path) {
			this.cmd = cmd;
			this.par = par;
			this.str = str;
			this.path = path;
		}

		@Override
		public String toString() {
			return cmd + (par != null ? " par=" + par : "") + (str != null ? " str=" + str : "")
					+ ("/".equals(path) ? "" : " " + path);
		}
	}

	static class CardFile {
		String name;
		String fpath;
		byte[] data;
		long time;
		long seconds;
		boolean movie;

		String urlPath() {
			return fpath.replace("A:", "").replace('\\', '/');
		}
	}

	private final HttpStandin http;
	private final TcpStandin status;
	private final TcpStandin mjpeg;
	private final List<Command> commands = Collections.synchronizedList(new ArrayList<Command>());
	private final Map<Integer, Integer> settings = new LinkedHashMap<Integer, Integer>();
	private final List<CardFile> files = new ArrayList<CardFile>();
	private long freePhotos = CARD_PHOTOS;
	private long freeSeconds = CARD_SECONDS;
	private int mode;
	private boolean live;
	private long recordStart;
	private int counter;
	private String version = "CAM_V1.0";
	private String ssid = "CAMERA";
	private String passphrase = "12345678";
	private volatile long downloadDelay;

	public CameraHost() {
		this(80, 3333, 8192);
	}

	public CameraHost(int httpPort, int statusPort, int mjpegPort) {
		resetSettings();
		addFile(false, 0, System.currentTimeMillis() - 3600000L);
		addFile(false, 0, System.currentTimeMillis() - 1800000L);
		addFile(true, 10, System.currentTimeMillis() - 600000L);
		http = new HttpStandin(httpPort) {
			@Override
			protected Reply handle(Request r) {
				return CameraHost.this.handle(r);
			}
		};
		status = new TcpStandin(statusPort) {
			@Override
			protected void serve(Socket s) throws Exception {
				// what the app writes here is read and dropped
				byte[] b = new byte[1024];
				while (s.getInputStream().read(b) >= 0) {
				}
			}
		};
		mjpeg = new TcpStandin(mjpegPort) {
			@Override
			protected void serve(Socket s) throws Exception {
				String line;
				while ((line = HttpStandin.readLine(s.getInputStream())) != null && line.length() > 0) {
				}
				java.io.OutputStream out = s.getOutputStream();
				out.write(("HTTP/1.0 200 OK\r\nContent-Type: multipart/x-mixed-replace;boundary=frame\r\n"
						+ "Connection: close\r\n\r\n").getBytes("ISO-8859-1"));
				for (int i = 0; i < MJPEG_FRAMES; i++) {
					out.write(("--frame\r\nContent-Type: image/jpeg\r\nContent-Length: " + JPEG.length + "\r\n\r\n")
							.getBytes("ISO-8859-1"));
					out.write(JPEG);
					out.write("\r\n".getBytes("ISO-8859-1"));
					out.flush();
					TcpStandin.sleep(100);
				}
				out.write("--frame--\r\n".getBytes("ISO-8859-1"));
				out.flush();
			}
		};
	}

	public void start() throws java.io.IOException {
		http.start();
		status.start();
		mjpeg.start();
	}

	public void stop() {
		http.stop();
		status.stop();
		mjpeg.stop();
	}

	public int getHttpPort() {
		return http.getPort();
	}

	public int getStatusPort() {
		return status.getPort();
	}

	public int getMjpegPort() {
		return mjpeg.getPort();
	}

	/** Every command received so far, in order. */
	public List<Command> getCommands() {
		synchronized (commands) {
			return new ArrayList<Command>(commands);
		}
	}

	public void clearCommands() {
		commands.clear();
	}

	/** FPATHs of the files on the card, e.g. "A:\CARDV\PHOTO\2015_0102_030405_001.JPG". */
	public synchronized List<String> getFiles() {
		List<String> l = new ArrayList<String>();
		for (CardFile f : files) {
			l.add(f.fpath);
		}
		return l;
	}

	/** Puts a photo on the card, as 1001 does, and gives its FPATH. */
	public synchronized String addPhoto() {
		freePhotos = Math.max(0, freePhotos - 1);
		return addFile(false, 0, System.currentTimeMillis()).fpath;
	}

	/** Puts a movie of that many seconds on the card, as a recording does, and gives its FPATH. */
	public synchronized String addMovie(int seconds) {
		freeSeconds = Math.max(0, freeSeconds - seconds);
		return addFile(true, seconds, System.currentTimeMillis()).fpath;
	}

	/** Room left: photos (1003) and recording seconds (2009). */
	public synchronized void setFree(long photos, long seconds) {
		freePhotos = photos;
		freeSeconds = seconds;
	}

	/**
	 * No room left: 1001 then answers -11 (storage full) and 2001 start -7 (movie full). A
	 * recording running stops, as the camera's does when its card fills, and :3333 tells (2001 -7).
	 */
	public void fillCard() {
		boolean stopped;
		synchronized (this) {
			stopped = recordStart > 0;
			if (stopped) {
				addFile(true, Math.max(1, (System.currentTimeMillis() - recordStart) / 1000), recordStart);
				recordStart = 0;
			}
			setFree(0, 0);
		}
		if (stopped) {
			pushStatus(2001, -7);
		}
	}

	/** The value of a setting as 3014 reports it (1002, 2002, 2030, ...); null if unknown. */
	public synchronized Integer getSetting(int cmd) {
		return settings.get(cmd);
	}

	public synchronized void setVersion(String version) {
		this.version = version;
	}

	public synchronized String getSsid() {
		return ssid;
	}

	public synchronized String getPassphrase() {
		return passphrase;
	}

	/** 3001's mode: 0 photo, 1 movie, 2 playback. */
	public synchronized int getMode() {
		return mode;
	}

	public synchronized boolean isRecording() {
		return recordStart > 0;
	}

	public synchronized boolean isLive() {
		return live;
	}

	/** A slow card: each file download waits that long (ms) before its answer; 0 answers at once. */
	public void setDownloadDelay(long ms) {
		downloadDelay = ms;
	}

	/** Pushes {@code <Function><Cmd>cmd</Cmd><Status>status</Status></Function>} on :3333. */
	public void pushStatus(int cmd, int status) {
		pushStatusXml("<Function><Cmd>" + cmd + "</Cmd><Status>" + status + "</Status></Function>");
	}

	/**
	 * Pushes one status document (without the XML header) to every client of :3333, as header +
	 * document in one write.
	 */
	public void pushStatusXml(String doc) {
		byte[] b;
		try {
			b = (XML_HEADER + doc).getBytes("UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		for (Socket s : status.openSockets()) {
			try {
				s.getOutputStream().write(b);
				s.getOutputStream().flush();
			} catch (java.io.IOException e) {
				status.close(s);
			}
		}
	}

	HttpStandin.Reply handle(HttpStandin.Request r) {
		String c = r.query.get("cmd");
		int cmd;
		try {
			cmd = "1".equals(r.query.get("custom")) && c != null ? Integer.parseInt(c) : -1;
		} catch (NumberFormatException e) {
			cmd = -1;
		}
		if (cmd < 0) {
			// a download or playback of a file
			TcpStandin.sleep(downloadDelay);
			CardFile f = find(r.path);
			return f == null ? null : new HttpStandin.Reply(200, f.movie ? "video/quicktime" : "image/jpeg", f.data);
		}
		commands.add(new Command(cmd, r.query.get("par"), r.query.get("str"), r.path));
		if (cmd == 4001 || cmd == 4002) {
			return find(r.path) == null ? null : new HttpStandin.Reply(200, "image/jpeg", JPEG);
		}
		return HttpStandin.Reply.text(200, "text/xml", XML_HEADER + "\n" + command(cmd, r.query.get("par"), r.query.get("str")));
	}

	private synchronized CardFile find(String urlPath) {
		for (CardFile f : files) {
			if (f.urlPath().equalsIgnoreCase(urlPath)) {
				return f;
			}
		}
		return null;
	}

	private synchronized String command(int cmd, String par, String str) {
		Integer p = null;
		try {
			p = par == null ? null : Integer.valueOf(par);
		} catch (NumberFormatException e) {
		}
		long elapsed = recordStart > 0 ? (System.currentTimeMillis() - recordStart) / 1000 : 0;
		switch (cmd) {
		case 1001:
		case 2017: {
			int n = cmd == 1001 && p != null && p >= 1 && p <= 5 ? p : 1;
			CardFile last = null;
			for (int i = 0; i < n && freePhotos > 0; i++) {
				freePhotos--;
				last = addFile(false, 0, System.currentTimeMillis());
			}
			String file = last == null ? "" : "<File><NAME>" + last.name + "</NAME><FPATH>" + last.fpath + "</FPATH></File>";
			return "<Function><Cmd>" + cmd + "</Cmd><Status>" + (last == null ? -11 : 0) + "</Status>" + file
					+ "<FREEPICNUM>" + freePhotos + "</FREEPICNUM></Function>";
		}
		case 1003:
			return value(cmd, freePhotos);
		case 2009:
			return value(cmd, Math.max(0, freeSeconds - elapsed));
		case 2016:
			return value(cmd, elapsed);
		case 2001:
			if (p == null) {
				return status(cmd, -21);
			}
			if (p == 1 && recordStart == 0) {
				if (freeSeconds <= 0) {
					pushStatus(2001, -7);
					return status(cmd, -7);
				}
				recordStart = System.currentTimeMillis();
			} else if (p == 0 && recordStart > 0) {
				long seconds = Math.max(1, elapsed);
				freeSeconds = Math.max(0, freeSeconds - seconds);
				addFile(true, seconds, recordStart);
				recordStart = 0;
			}
			return status(cmd, 0);
		case 2015:
			live = p != null && p == 1;
			return status(cmd, 0);
		case 3001:
			if (p == null) {
				return status(cmd, -21);
			}
			mode = p;
			return status(cmd, 0);
		case 3003:
			ssid = str;
			return status(cmd, 0);
		case 3004:
			passphrase = str;
			return status(cmd, 0);
		case 3005:
		case 3006:
		case 3018:
			return status(cmd, 0);
		case 3010:
		case 4004:
			files.clear();
			freePhotos = CARD_PHOTOS;
			freeSeconds = CARD_SECONDS;
			return status(cmd, 0);
		case 3011:
			resetSettings();
			return status(cmd, 0);
		case 3012:
			return "<Function><Cmd>3012</Cmd><Status>0</Status><String>" + version + "</String></Function>";
		case 3014: {
			StringBuilder sb = new StringBuilder("<Function>");
			for (Map.Entry<Integer, Integer> e : settings.entrySet()) {
				sb.append("<Cmd>").append(e.getKey()).append("</Cmd><Status>").append(e.getValue()).append("</Status>");
			}
			return sb.append("</Function>").toString();
		}
		case 3015: {
			StringBuilder sb = new StringBuilder("<LIST>");
			SimpleDateFormat time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			for (CardFile f : files) {
				sb.append("<ALLFile><File><NAME>").append(f.name).append("</NAME><FPATH>").append(f.fpath)
						.append("</FPATH><SIZE>").append(f.data.length).append("</SIZE><TIMECODE>").append(fatTime(f.time))
						.append("</TIMECODE><TIME>").append(time.format(new Date(f.time))).append("</TIME><ATTR>32</ATTR></File></ALLFile>");
			}
			return sb.append("</LIST>").toString();
		}
		case 4003:
			for (CardFile f : files) {
				if (f.fpath.equals(str)) {
					files.remove(f);
					if (f.movie) {
						freeSeconds += f.seconds;
					} else {
						freePhotos++;
					}
					return status(cmd, 0);
				}
			}
			return status(cmd, -1);
		default:
			if (settings.containsKey(cmd)) {
				if (p == null) {
					return status(cmd, -21);
				}
				settings.put(cmd, p);
				return status(cmd, 0);
			}
			return status(cmd, -256);
		}
	}

	private void resetSettings() {
		settings.clear();
		for (int[] d : DEFAULTS) {
			settings.put(d[0], d[1]);
		}
	}

	private CardFile addFile(boolean movie, long seconds, long time) {
		CardFile f = new CardFile();
		f.movie = movie;
		f.seconds = seconds;
		f.time = time;
		f.name = new SimpleDateFormat("yyyy_MMdd_HHmmss").format(new Date(time)) + String.format("_%03d", ++counter)
				+ (movie ? ".MOV" : ".JPG");
		f.fpath = "A:\\CARDV\\" + (movie ? "MOVIE" : "PHOTO") + "\\" + f.name;
		if (movie) {
			// a QuickTime ftyp box, then nothing worth playing
			f.data = new byte[1024];
			byte[] ftyp = { 0, 0, 0, 20, 'f', 't', 'y', 'p', 'q', 't', ' ', ' ', 0, 0, 0, 0, 'q', 't', ' ', ' ' };
			System.arraycopy(ftyp, 0, f.data, 0, ftyp.length);
		} else {
			f.data = JPEG;
		}
		files.add(f);
		return f;
	}

	private static String status(int cmd, int status) {
		return "<Function><Cmd>" + cmd + "</Cmd><Status>" + status + "</Status></Function>";
	}

	private static String value(int cmd, long value) {
		return "<Function><Cmd>" + cmd + "</Cmd><Status>0</Status><Value>" + value + "</Value></Function>";
	}

	/** FAT date and time, as the camera's TIMECODE. */
	private static long fatTime(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		return ((long) (c.get(Calendar.YEAR) - 1980) << 25) | ((c.get(Calendar.MONTH) + 1) << 21)
				| (c.get(Calendar.DAY_OF_MONTH) << 16) | (c.get(Calendar.HOUR_OF_DAY) << 11)
				| (c.get(Calendar.MINUTE) << 5) | (c.get(Calendar.SECOND) / 2);
	}
}

// Stand-in for the drone (192.168.2.254 in the app, the Wi-Fi gateway): the flight controller on
// TCP 6666 (FlyCommandUpRequest frames in, FlyCommandDownRequest replies out), the self-timer sink
// on TCP 6660, the Wi-Fi repeater on TCP 6662 (scan / link / version / connect / set) and the
// telemetry stream on UDP 6800 (98-byte frames in the layout UavManager.FlyParams reads, made from
// this stand-in's state). Frames: [marker, length, command, payload..., checksum], multi-byte
// values little-endian, checksum = low 8 bits of the sum of the bytes before it.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DroneHost {
	public static final int FRAME_LENGTH = 98;
	static final long TELEMETRY_PERIOD_MS = 200;

	private final TcpStandin control;
	private final TcpStandin selfTimer;
	private final TcpStandin repeater;
	private final int udpPort;
	private DatagramSocket udp;
	private volatile SocketAddress streamTo;

	private final List<byte[]> frames = Collections.synchronizedList(new ArrayList<byte[]>());
	private final List<byte[]> selfTimerFrames = Collections.synchronizedList(new ArrayList<byte[]>());
	private final List<String> repeaterRequests = Collections.synchronizedList(new ArrayList<String>());
	private final Map<Integer, byte[]> lastUp = new HashMap<Integer, byte[]>();
	private int controllerVoltageRaw = 900;
	private byte[] errorLog = new byte[0];
	private boolean storeWaypoints = true;

	// telemetry state, in the units FlyParams reports
	private int version = 1;
	private double latitude = 22.5431, longitude = 113.9510, homeLatitude = 22.5430, homeLongitude = 113.9508;
	private double height, speed, direction, roll, pitch;
	private int gpsNumber = 10, battery = 80, flyTime, flyTimeLeft = 900, wifiStrength = 80;
	private int flyMode = 1, gearsMode, ptzStatus;
	// state bits: 0x01 GPS fix, 0x02 battery low, 0x04 battery very low, 0x08 follow me,
	// 0x10 self rotation, 0x20 self picture, 0x40 over the first waypoint
	private int stateBits = 0x01;
	// warning bits: 0x01 PTZ, 0x02 magnetic, 0x04 GPS, 0x08 no-fly district
	private int warningBits;
	private double rotationRadius, rotationSpeed, followMeDistance;
	private int shockRate, rockRate;

	// repeater: its scan list, its uplink, its own network
	public static class Ap {
		public final String ssid;
		public final String encrypt;
		public final String password;
		public final int signal;

		/** password null: any key joins. */
		public Ap(String ssid, String encrypt, String password, int signal) {
			this.ssid = ssid;
			this.encrypt = encrypt;
			this.password = password;
			this.signal = signal;
		}
	}

	private final List<Ap> aps = new ArrayList<Ap>();
	private Ap link;
	private String linkPassword;
	private String repeaterSsid = "UAV_REPEATER";
	private String repeaterPassword = "12345678";
	private String repeaterEncrypt = "WPA-PSK/WPA2-PSK";
	private String repeaterVersion = "RPT_V1.0";

	public DroneHost() {
		this(6666, 6660, 6662, 6800);
	}

	public DroneHost(int controlPort, int selfTimerPort, int repeaterPort, int udpPort) {
		this.udpPort = udpPort;
		aps.add(new Ap("HomeNet", "WPA-PSK/WPA2-PSK", "password1", 80));
		aps.add(new Ap("OpenCafe", "OPEN", null, 40));
		// as shipped, the repeater is linked to its camera's network
		aps.add(new Ap("CAMERA", "WPA-PSK/WPA2-PSK", "12345678", 90));
		setLink("CAMERA");
		control = new TcpStandin(controlPort) {
			@Override
			protected void serve(Socket s) throws Exception {
				InputStream in = s.getInputStream();
				OutputStream out = s.getOutputStream();
				byte[] f;
				while ((f = readFrame(in)) != null) {
					frames.add(f);
					byte[] reply = reply(f);
					if (reply != null) {
						out.write(reply);
						out.flush();
					}
				}
			}
		};
		selfTimer = new TcpStandin(selfTimerPort) {
			@Override
			protected void serve(Socket s) throws Exception {
				byte[] f;
				while ((f = readFrame(s.getInputStream())) != null) {
					selfTimerFrames.add(f);
				}
			}
		};
		repeater = new TcpStandin(repeaterPort) {
			@Override
			protected void serve(Socket s) throws Exception {
				InputStream in = s.getInputStream();
				OutputStream out = s.getOutputStream();
				String request;
				while ((request = readRepeaterRequest(in)) != null) {
					repeaterRequests.add(request);
					out.write(repeaterReply(request));
					out.flush();
				}
			}
		};
	}

	public void start() throws IOException {
		control.start();
		selfTimer.start();
		repeater.start();
		final DatagramSocket u = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(TcpStandin.ADDRESS), udpPort));
		udp = u;
		// any datagram asks for the stream, to where it came from
		TcpStandin.daemon(new Runnable() {
			public void run() {
				byte[] b = new byte[1024];
				while (!u.isClosed()) {
					try {
						DatagramPacket p = new DatagramPacket(b, b.length);
						u.receive(p);
						streamTo = p.getSocketAddress();
					} catch (IOException e) {
						// closed by stop()
					}
				}
			}
		});
		TcpStandin.daemon(new Runnable() {
			public void run() {
				while (!u.isClosed()) {
					SocketAddress to = streamTo;
					if (to != null) {
						try {
							byte[] f = telemetryFrame();
							u.send(new DatagramPacket(f, f.length, to));
						} catch (IOException e) {
						}
					}
					TcpStandin.sleep(TELEMETRY_PERIOD_MS);
				}
			}
		});
	}

	public void stop() {
		control.stop();
		selfTimer.stop();
		repeater.stop();
		if (udp != null) {
			udp.close();
			udp = null;
		}
		streamTo = null;
	}

	/** Every frame read on 6666 (command frames 0xA0 and reply requests 0xA1/0xA2), in order. */
	public List<byte[]> getFrames() {
		synchronized (frames) {
			return new ArrayList<byte[]>(frames);
		}
	}

	/** The frames read on 6666 with that command byte. */
	public List<byte[]> getFrames(int command) {
		List<byte[]> l = new ArrayList<byte[]>();
		for (byte[] f : getFrames()) {
			if ((f[2] & 0xFF) == command) {
				l.add(f);
			}
		}
		return l;
	}

	/** Every frame read on 6660 (self-timer, command 32). */
	public List<byte[]> getSelfTimerFrames() {
		synchronized (selfTimerFrames) {
			return new ArrayList<byte[]>(selfTimerFrames);
		}
	}

	/** Every request read on 6662: "0B", "0C", "0D" or the JSON item sent. */
	public List<String> getRepeaterRequests() {
		synchronized (repeaterRequests) {
			return new ArrayList<String>(repeaterRequests);
		}
	}

	public void clearRecorded() {
		frames.clear();
		selfTimerFrames.clear();
		repeaterRequests.clear();
	}

	/** Raw 10-bit remote controller reading for command 172 (volts = raw * 4.5 / 1024). */
	public synchronized void setControllerVoltageRaw(int raw) {
		controllerVoltageRaw = raw;
	}

	/** What the error log request (0xEE) answers; empty by default. */
	public synchronized void setErrorLog(byte[] errors) {
		errorLog = errors.clone();
	}

	/** false: the flight controller keeps no waypoint and echoes zeros to command 12. */
	public synchronized void setStoreWaypoints(boolean store) {
		storeWaypoints = store;
	}

	/** Sends these bytes as one telemetry datagram to the app (a frame as the wire carries it). */
	public void sendTelemetry(byte[] data) throws IOException {
		DatagramSocket u = udp;
		SocketAddress to = streamTo;
		if (u != null && to != null) {
			u.send(new DatagramPacket(data, data.length, to));
		}
	}

	public synchronized void setVersion(int version) {
		this.version = version;
	}

	public synchronized void setPosition(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public synchronized void setHome(double latitude, double longitude) {
		this.homeLatitude = latitude;
		this.homeLongitude = longitude;
	}

	/** Metres and metres per second. */
	public synchronized void setHeight(double height) {
		this.height = height;
	}

	public synchronized void setSpeed(double speed) {
		this.speed = speed;
	}

	/** Degrees. */
	public synchronized void setAttitude(double direction, double roll, double pitch) {
		this.direction = direction;
		this.roll = roll;
		this.pitch = pitch;
	}

	/** Satellites in view, and whether there is a fix (state bit 0x01). */
	public synchronized void setGps(int number, boolean fix) {
		gpsNumber = number;
		stateBits = fix ? stateBits | 0x01 : stateBits & ~0x01;
	}

	/** Percent, and the low / very low flags (state bits 0x02 / 0x04). */
	public synchronized void setBattery(int percent, boolean low, boolean veryLow) {
		battery = percent;
		stateBits = (stateBits & ~0x06) | (low ? 0x02 : 0) | (veryLow ? 0x04 : 0);
	}

	/** Seconds flown and left. */
	public synchronized void setFlyTime(int flown, int left) {
		flyTime = flown;
		flyTimeLeft = left;
	}

	public synchronized void setWifiStrength(int percent) {
		wifiStrength = percent;
	}

	/** MapsManager.FlyMode values: 0 gesture, 1 GPS, 2 waypoints, 3 headless, 4 point, 11 back. */
	public synchronized void setFlyMode(int mode) {
		flyMode = mode;
	}

	public synchronized void setGearsMode(int mode) {
		gearsMode = mode;
	}

	/** 0 normal, 1 no PTZ, 2 not connected, 3 no clamp, 4 other. */
	public synchronized void setPtzStatus(int status) {
		ptzStatus = status;
	}

	/** The state bits as listed above (GPS fix and battery flags included). */
	public synchronized void setStateBits(int bits) {
		stateBits = bits;
	}

	public synchronized void setWarningBits(int bits) {
		warningBits = bits;
	}

	/** Metres, turns per second (to 0.01) and metres. */
	public synchronized void setSelfModes(double rotationRadius, double rotationSpeed, double followMeDistance) {
		this.rotationRadius = rotationRadius;
		this.rotationSpeed = rotationSpeed;
		this.followMeDistance = followMeDistance;
	}

	public synchronized void setShockRock(int shockRate, int rockRate) {
		this.shockRate = shockRate;
		this.rockRate = rockRate;
	}

	/** The scan list the repeater answers 0x0B with. */
	public synchronized void setAps(List<Ap> list) {
		aps.clear();
		aps.addAll(list);
	}

	/** The network the repeater is linked to (0x0C), null when it is not. */
	public synchronized String getLinkSsid() {
		return link == null ? null : link.ssid;
	}

	/** Links the repeater to the scan list's network of that name, as if joined; null unlinks it. */
	public synchronized void setLink(String ssid) {
		link = null;
		for (Ap ap : aps) {
			if (ap.ssid.equals(ssid)) {
				link = ap;
				linkPassword = ap.password;
			}
		}
	}

	public synchronized String getRepeaterSsid() {
		return repeaterSsid;
	}

	public synchronized String getRepeaterPassword() {
		return repeaterPassword;
	}

	public synchronized String getRepeaterEncrypt() {
		return repeaterEncrypt;
	}

	public synchronized void setRepeaterVersion(String version) {
		repeaterVersion = version;
	}

	/** One frame [marker, length, ..., checksum] with a good checksum; null at the end of the stream. */
	static byte[] readFrame(InputStream in) throws IOException {
		byte[] buf = new byte[256];
		int n = 0;
		while (true) {
			// drop bytes until a frame could start here
			while (n >= 1 && ((buf[0] & 0xFF) < 0xA0 || (buf[0] & 0xFF) > 0xA2)
					|| n >= 2 && (buf[1] & 0xFF) < 4) {
				System.arraycopy(buf, 1, buf, 0, --n);
			}
			if (n >= 2 && n >= (buf[1] & 0xFF)) {
				int len = buf[1] & 0xFF;
				byte[] f = new byte[len];
				System.arraycopy(buf, 0, f, 0, len);
				if (checksum(f, len - 1) == f[len - 1]) {
					return f;
				}
				System.arraycopy(buf, 1, buf, 0, --n);
				continue;
			}
			int c = in.read();
			if (c < 0) {
				return null;
			}
			buf[n++] = (byte) c;
		}
	}

	/** The reply to a frame read on 6666, or null when none is due. */
	synchronized byte[] reply(byte[] f) {
		int marker = f[0] & 0xFF;
		int command = f[2] & 0xFF;
		if (marker == 0xA0) {
			lastUp.put(command, f);
			return null;
		}
		if (command == 172) {
			return frame(marker, command, new byte[] { (byte) controllerVoltageRaw, (byte) (controllerVoltageRaw >> 8) });
		}
		if (command == 0xEE) {
			return frame(marker, command, errorLog);
		}
		if (command == 12) {
			// echo bytes 3..19 of the waypoint just sent
			byte[] up = lastUp.get(12);
			byte[] echo = new byte[17];
			if (up != null && up.length >= 20 && storeWaypoints) {
				System.arraycopy(up, 3, echo, 0, 17);
			}
			return frame(marker, command, echo);
		}
		return frame(marker, command, new byte[] { 0 });
	}

	static byte[] frame(int marker, int command, byte[] payload) {
		byte[] f = new byte[payload.length + 4];
		f[0] = (byte) marker;
		f[1] = (byte) f.length;
		f[2] = (byte) command;
		System.arraycopy(payload, 0, f, 3, payload.length);
		f[f.length - 1] = checksum(f, f.length - 1);
		return f;
	}

	static byte checksum(byte[] f, int n) {
		int sum = 0;
		for (int i = 0; i < n; i++) {
			sum += f[i] & 0xFF;
		}
		return (byte) sum;
	}

	/** One telemetry frame from the current state. */
	synchronized byte[] telemetryFrame() {
		byte[] f = new byte[FRAME_LENGTH];
		f[0] = 0x0A;
		f[1] = (byte) FRAME_LENGTH;
		f[2] = 0x01;
		put(f, 3, 2, version);
		put(f, 5, 4, Math.round(latitude * 1e7));
		put(f, 9, 4, Math.round(longitude * 1e7));
		put(f, 13, 4, Math.round(homeLatitude * 1e7));
		put(f, 17, 4, Math.round(homeLongitude * 1e7));
		put(f, 21, 2, Math.round(height * 10));
		put(f, 23, 2, Math.round(speed * 10));
		put(f, 25, 2, Math.round(direction * 10));
		put(f, 27, 2, Math.round(roll * 10));
		put(f, 29, 2, Math.round(pitch * 10));
		put(f, 31, 1, gpsNumber);
		put(f, 32, 1, battery);
		put(f, 33, 2, flyTime);
		put(f, 35, 2, flyTimeLeft);
		put(f, 37, 1, wifiStrength);
		put(f, 38, 1, flyMode);
		put(f, 39, 1, gearsMode);
		put(f, 40, 1, ptzStatus);
		put(f, 41, 1, stateBits);
		put(f, 42, 1, warningBits);
		put(f, 43, 2, Math.round(rotationRadius * 10));
		put(f, 45, 2, Math.round(rotationSpeed * 100));
		put(f, 47, 2, Math.round(followMeDistance * 10));
		put(f, 49, 1, shockRate);
		put(f, 50, 1, rockRate);
		f[FRAME_LENGTH - 1] = checksum(f, FRAME_LENGTH - 1);
		return f;
	}

	private static void put(byte[] f, int offset, int size, long value) {
		for (int i = 0; i < size; i++) {
			f[offset + i] = (byte) (value >> (8 * i));
		}
	}

	/** "0B", "0C", "0D" for the one-byte requests, or a JSON object read whole; null at the end. */
	static String readRepeaterRequest(InputStream in) throws IOException {
		int c;
		do {
			c = in.read();
		} while (c >= 0 && c != 0x0B && c != 0x0C && c != 0x0D && c != '{');
		if (c < 0) {
			return null;
		}
		if (c != '{') {
			return String.format("%02X", c);
		}
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		b.write(c);
		while (true) {
			try {
				return new JSONObject(b.toString("UTF-8")).toString();
			} catch (JSONException e) {
				// not whole yet
			}
			if ((c = in.read()) < 0) {
				return null;
			}
			b.write(c);
		}
	}

	synchronized byte[] repeaterReply(String request) throws IOException {
		if ("0B".equals(request)) {
			try {
				JSONArray list = new JSONArray();
				for (Ap ap : aps) {
					list.put(new JSONObject().put("SSID", ap.ssid).put("Encrypt", ap.encrypt).put("Signal", ap.signal));
				}
				return new JSONObject().put("Status", "success").put("APs", list).toString().getBytes("UTF-8");
			} catch (JSONException e) {
				throw new IOException(e);
			}
		}
		if ("0C".equals(request)) {
			try {
				JSONObject item = new JSONObject().put("Status", link == null ? "0" : "1");
				if (link != null) {
					item.put("SSID", link.ssid).put("PWD", linkPassword).put("Encrypt", link.encrypt).put("Signal", link.signal);
				}
				return item.toString().getBytes("UTF-8");
			} catch (JSONException e) {
				throw new IOException(e);
			}
		}
		if ("0D".equals(request)) {
			return (CameraHost.XML_HEADER + "\n<Function><Cmd>13</Cmd><Status>0</Status><String>" + repeaterVersion
					+ "</String></Function>").getBytes("UTF-8");
		}
		try {
			JSONObject item = new JSONObject(request);
			String ssid = item.isNull("SSID") ? null : item.getString("SSID");
			String pwd = item.isNull("PWD") ? null : item.getString("PWD");
			String encrypt = item.isNull("Encrypt") ? null : item.getString("Encrypt");
			int action = item.optInt("Action");
			if (action == 1) {
				// join an access point of the scan list
				for (Ap ap : aps) {
					if (ap.ssid.equals(ssid) && (ap.password == null || ap.password.equals(pwd))) {
						link = ap;
						linkPassword = pwd;
						return new byte[] { 1 };
					}
				}
			} else if (action == 2) {
				// rename the repeater's own network, or change its key
				if (ssid != null) {
					repeaterSsid = ssid;
					return new byte[] { 1 };
				}
				if (encrypt != null && ("OPEN".equals(encrypt) || pwd != null && pwd.length() >= 8)) {
					repeaterEncrypt = encrypt;
					repeaterPassword = "OPEN".equals(encrypt) ? null : pwd;
					return new byte[] { 1 };
				}
			}
		} catch (JSONException e) {
		}
		return new byte[] { 0 };
	}
}

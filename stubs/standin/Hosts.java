// Holder of the host stand-ins (camera, drone, web services) on 127.0.0.1 with the app's ports:
// tests call startAll()/stopAll(); main() is the start command and runs them until killed.
package standin;

import java.io.IOException;

public class Hosts {
	public static CameraHost camera;
	public static DroneHost drone;
	public static ServiceHost services;

	/** servicesPort 0 takes a free port (services.getPort()). */
	public static synchronized void startAll(int servicesPort) throws IOException {
		stopAll();
		camera = new CameraHost();
		drone = new DroneHost();
		services = new ServiceHost(servicesPort);
		try {
			camera.start();
			drone.start();
			services.start();
		} catch (IOException e) {
			stopAll();
			throw e;
		}
	}

	public static void startAll() throws IOException {
		startAll(0);
	}

	public static synchronized void stopAll() {
		if (camera != null) {
			camera.stop();
		}
		if (drone != null) {
			drone.stop();
		}
		if (services != null) {
			services.stop();
		}
		camera = null;
		drone = null;
		services = null;
	}

	/** Arguments: [services port], default 8080. */
	public static void main(String[] args) throws Exception {
		startAll(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("camera http :" + camera.getHttpPort() + " status :" + camera.getStatusPort() + " mjpeg :"
				+ camera.getMjpegPort() + ", drone tcp 6666 6660 6662 udp 6800, services :" + services.getPort());
		Thread.sleep(Long.MAX_VALUE);
	}
}

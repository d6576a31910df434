package unnamed;

import oc.service.connection.OCServiceConnection;
import oc.service.connection.OCServiceInterface;

/**
 * The interface handed out once a service is bound; it only keeps its connection.
 */
public class ServiceInterfaceImpl implements OCServiceInterface {
	/**
	 * Ties the handed-out interface to the connection that produced it.
	 */
	final OCServiceConnection connection;

	public ServiceInterfaceImpl(OCServiceConnection connection) {
		this.connection = connection;
	}
}

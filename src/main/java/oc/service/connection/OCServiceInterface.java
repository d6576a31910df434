/*
 * Empty type returned by OCServiceConnection as the handle for a bound service.
 */
package oc.service.connection;

public interface OCServiceInterface {
}

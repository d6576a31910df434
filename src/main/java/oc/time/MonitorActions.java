/*
 * Callbacks a Monitor polls; isTriggered returns a negative value for no trigger.
 */
package oc.time;

public interface MonitorActions {

	int isTriggered();
	void onTriggered(int trigger);

}

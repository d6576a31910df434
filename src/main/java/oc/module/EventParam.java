/*
 * Bundles an event ID with an optional payload and delay. The payload defaults to null and the
 * delay to 0.
 */
package oc.module;

public class EventParam
{
	public int mWhat;
	public Object mObj;
	public long mDelay;
	public EventParam(int event){
		this(event, null);
	}
	public EventParam(int event, Object obj){
		this(event, obj, 0);
	}
	public EventParam(int event, long delay){
		this(event, null, delay);
	}
	public EventParam(int event, Object obj, long delay){
		mWhat = event;
		mObj = obj;
		mDelay = delay;
	}
}

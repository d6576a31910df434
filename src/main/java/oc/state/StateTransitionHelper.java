/*
 * Single shared module that accepts StateTransition requests and forwards each one through
 * sendMessage with code 1000 and the transition as payload.
 */
package oc.state;

import android.content.Context;

import oc.module.Module;

public class StateTransitionHelper extends Module{
	public static final String NAME = "State Transition Helper";

	
	private static StateTransitionHelper instance;
	/**
	 * The context from the first call is kept, and contexts passed on later calls are ignored.
	 */
	public static StateTransitionHelper getInstance(Context context){
		if(instance==null){
			instance = new StateTransitionHelper(context, NAME);
		}
		return instance;
	}
	
	
	StateTransitionHelper(Context context, String name) {
		super(context, name, false);
	}
	
	
	@Override
	public void moduleReady(Context c, Object[] arguements) {
		// The calling thread's priority is raised two steps above normal before the base module
		// setup runs.
		Thread.currentThread().setPriority(Thread.NORM_PRIORITY+2);
		super.moduleReady(c, arguements);
	}
	
	@Override
	protected void onModuleReady(Context context) {
	}

	public void startTransition(StateTransition st){
		sendMessage(1000, st);
	}
}

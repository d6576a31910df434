package oc.state;

/**
 * Holds the machine, source state, target state and listener for one requested move, and is passed
 * to StateTransitionHelper.
 */
public class StateTransition {
	StateMachine machine;
	State fromState;
	State toState;
	StateTransitionListener listener;
		
	public StateTransition(StateMachine fsm, State from, State to, StateTransitionListener listener) {
		machine = fsm;
		fromState = from;
		toState = to;
		this.listener = listener;
	}
}

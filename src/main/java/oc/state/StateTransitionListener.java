package oc.state;

/**
 * Callbacks for a transition's outcome: failure with the from and to ids, or a change between two
 * states.
 */
public interface StateTransitionListener {
	public boolean onStateTransitFailed(State currentState, int fromState, int toState);
	public void onStateChanged(State oldState, State newState, boolean transited, int happenedCalls);
}

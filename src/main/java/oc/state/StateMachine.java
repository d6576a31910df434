/*
 * Keeps a set of states and a current state. gotoState looks up the target by id and hands a
 * StateTransition to the shared StateTransitionHelper. linkState searches backwards from a
 * destination, following states that list it as a possible next state, to a depth of maxStep. The
 * path comes back ordered from source to destination. Every access to the state set locks on that
 * set.
 */
package oc.state;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;

public class StateMachine {
	protected HashSet<State> mStateBank;
	protected State mCurrentState;
	protected Context mContext;
	
	public StateMachine(Context context, State initialState) {
		mContext = context; 
		mStateBank = new HashSet<State>(); 
		if(initialState!=null){
			// With a null initial state, gotoState never does anything.
			mStateBank.add(initialState);
		}
		mCurrentState = initialState;
	}
	
	public StateMachine addState(State state){
		synchronized (mStateBank) {
			// Because equality is by id, adding a state whose id is already present keeps the
			// existing object.
			mStateBank.add(state);
			return this;
		}
	}
	
	public StateMachine removeState(State state){
		synchronized (mStateBank) {
			mStateBank.remove(state);
			return this;
		}
	}
	
	public void gotoState(int stateid, StateTransitionListener listener){
		if(mCurrentState!=null){
			State state = findState(stateid);
			// An unknown id, or a target with the current state's id, is dropped without calling
			// the listener.
			if(state!=null && !state.equals(mCurrentState)){
				StateTransition st = new StateTransition(this, mCurrentState, state, listener);
				StateTransitionHelper.getInstance(mContext).startTransition(st);
			}
		}
	}
	
	State findState(int id){
		synchronized (mStateBank) {
			for(State state: mStateBank){
				if(state.mId==id){
					return state;
				}
			}
			return null;
		}
	}
	
	ArrayList<State> getStatesLeadingTo(int nextStateId){
		ArrayList<State> r = new ArrayList<State>();
		synchronized (mStateBank) {
			for(State state:mStateBank){
				if(state.hasPossibleNextState(nextStateId)){
					r.add(state);
				}
			}
			return r;
		}
	}
	
	public ArrayList<State> linkState(State sourceState,State destinationState, int maxStep){
		ArrayList<State> r = new ArrayList<State>();
		boolean gotPath = findLinkPath(sourceState, destinationState, r, maxStep, 0);
		// A null result means no path fits within maxStep levels. For example, A→B→C with maxStep
		// 3 yields [A, B, C].
		return gotPath?r:null;
	}
	
	private boolean findLinkPath(State source, State dest, ArrayList<State> r, int maxStep, int currentStep){
		boolean gotPath = false;
		// With maxStep 0 or less, nothing is found and linkState returns null.
		if(currentStep >= maxStep)
			return false;
		// The destination is added first, and predecessors are inserted before it. In the trace
		// A→B→C, r=[C], then the sub-search yields [A, B], and r becomes [A, B, C].
		r.add(dest);
		ArrayList<State> possibleNextSteps;
		
		possibleNextSteps = getStatesLeadingTo(dest.mId);
		for(State s: possibleNextSteps){
			// The source is matched before canItEnter is checked, so the source itself is never
			// rejected.
			if(s.equals(source)){
				gotPath = true;
				r.add(0, s);
				break;
			}
			if(!s.canItEnter())
				continue;
			ArrayList<State> subPaths = new ArrayList<State>();
			// Each level passes currentStep + 1, so depth is limited by maxStep.
			if(findLinkPath(source, s, subPaths, maxStep, currentStep + 1)){
				gotPath = true;
				r.addAll(0, subPaths);
				break;
			}
		}
		return gotPath;
	}
}

/*
 * A state identified by an int id, with an array of the ids it may move to next. Equality and hash
 * depend only on the id, so any two State objects with the same id count as the same in sets.
 */
package oc.state;

public class State {
	protected int mId;
	protected int[] mPNSIA;
	
	public State(int id, int...s) {
		mId = id;
		mPNSIA = s;
	}
	
	/**
	 * Returns true here and can be overridden. StateMachine.findLinkPath skips states that return
	 * false as intermediate steps.
	 */
	protected boolean canItEnter(){
		return true;
	}
	
	protected boolean canItLeave(){
		return true;
	}
	
	protected boolean hasPossibleNextState(int id){
		boolean r = false;
		for(int i: mPNSIA){
			if(i==id){
				r = true;
				break;
			}
		}
		return r;
	}
	
	@Override
	public boolean equals(Object o) {
		if(o instanceof State){
			State s = (State)o;
			return mId==s.mId;
		}else{
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		return mId;
	}
}

/*
 * A thread that holds a module, a request code and a result listener for subclasses. run calls
 * doWork and prints any Exception instead of throwing it.
 */
package oc.module;

public abstract class ModuleThread extends Thread{

	protected Module mM;
	protected ResultListener mListener;
	int requestCode;
	public ModuleThread(Module m, int code, ResultListener l){
		mM = m;
		requestCode = code;
		mListener = l;
	}
	public abstract void doWork();
	/**
	 * 执行doWork, 异常时打印堆栈
	 */
	@Override
	public void run()
	{
		try{
			doWork();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
}

/*
 * Base class for the modules in oc.module. Its constructors pass their arguments straight to
 * BaseModule, and its event-processing start/stop hooks are empty.
 */
package oc.module;

import android.content.Context;
import android.os.Message;

import unnamed.BaseModule;

/**
 * oc.module中的模块基类, 基于 {@link BaseModule BaseModule}.
 */
public abstract class Module extends BaseModule
{
	/**
	 * These two IDs lie far below the -1 to -8 codes that ModuleHandler handles itself, so they
	 * reach its default branch and the registered EventProcess list.
	 */
	public static final int SYSTEM_MSG_UISCALER_RESET = -65536;
	public static final int SYSTEM_MSG_UISCALER_REPORT = -65535;
	
	public Module(Context context, String tag,
			boolean overrideModule, Object ...modules)
	{
		super(context, tag, overrideModule, modules);}
	public Module(Module module, String tag)
	{
		super(module, tag);
	}
	@Override
	public void onEventProcessStart(int counter, Message msg,
			EventProcess proc)
	{
	}

	@Override
	public void onEventProcessStop(int counter, Message msg,
			EventProcess proc)
	{
	}

}

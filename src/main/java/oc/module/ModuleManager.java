/*
 * Keeps a process-wide registry that maps names to modules. The registry is created on first use
 * and dropped by clear(). getModule returns null for a null or unknown name, and for entries that
 * are not Module subclasses.
 */
package oc.module;

import java.util.HashMap;

import unnamed.BaseModule;

/**
 * 控制module注册. 
 */
public class ModuleManager
{
	static ModuleManager instance = null;
	public static void clear(){instance = null;}
	public static ModuleManager getInstance(){
		if (instance == null)
			instance = new ModuleManager();
		return instance;
	}
	private Object lock = new Object();
	private HashMap<String, BaseModule> modules;
	private ModuleManager(){
		modules = new HashMap<String, BaseModule>();
	}
	public void register(String name, BaseModule module){
		if (name != null && module != null){
			synchronized (lock)
			{
				if (modules.containsKey(name))
				{
					BaseModule m = modules.get(name);
					// The module already under that name is destroyed before it is replaced. This
					// happens even when the same module object is being registered again.
					m.destroy();
				}
				modules.put(name, module);
			}
		}
	}
	public void unregister(String name){
		if (name != null){
			synchronized (lock)
			{
				modules.remove(name);
			}
		}
	}
	public Module getModule(String name){
		if (name == null)return null;
		synchronized (lock)
		{
			BaseModule m = modules.get(name);
			return m instanceof Module ? ((Module)m) : null;
		}
	}
}

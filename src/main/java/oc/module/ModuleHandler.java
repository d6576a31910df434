/*
 * Handles messages for one BaseModule. The codes -1 to -8 run built-in lifecycle and timer steps
 * on the module's shared fields, and every other code goes to the module's EventProcess list. For
 * the clock: -3 sets the interval and starts a chain of -5 ticks. Each -5 tick calls tick on every
 * TimeEvent and posts the next -5 after module.generation milliseconds. -4 and -1 cancel pending
 * ticks and reset generation to 0. -6 adds or updates a timer entry, and -7 removes one by name.
 */
package oc.module;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import unnamed.BaseModule;
import unnamed.TimeEvent;

/**
 * 模块事件处理器. 
 */
public class ModuleHandler extends Handler
{

	private BaseModule module;

	public ModuleHandler(BaseModule m)
	{
		module = m;
	}

	public ModuleHandler(Looper loop, BaseModule m)
	{
		super(loop);
		module = m;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case -8 :
				/* 启动子模块 */
				if (msg.obj instanceof BaseModule)
				{
					BaseModule child = (BaseModule) msg.obj;
					module.children.add(child);
					// The one-argument Handler constructor binds the child's handler to the looper
					// of the thread running this method.
					child.mHandler = new ModuleHandler(child);
					child.initializing = false;
					child.stopped = false;

					/* 如果childModuleReady()有异常抛出, 主动将其捕获, 以防影响到后续的处理动作 */
					try
					{
						child.moduleReady(child.mContext, null);
					} catch (Exception e)
					{

					}
				}
				break;
			case -7 :
				{
					/* 按名称移除定时项 */
					String name = (String) msg.obj;
					for (TimeEvent item : module.timeEvents)
					{
						if (item.getName().equals(name))
						{
							module.timeEvents.remove(item);
							// The loop stops at the first entry with that name, so any later
							// entries with the same name stay.
							break;
						}
					}
					break;
				}
			case -6 :
				{
					/* 添加定时项, 已存在则更新 */
					TimeEvent newItem = (TimeEvent) msg.obj;
					long time = SystemClock.uptimeMillis();
					boolean found = false;
					for (TimeEvent item : module.timeEvents)
					{
						if (item.equals(newItem))
						{
							item.update(newItem);
							// The base time is set only while timing is enabled. Otherwise the
							// next -3 that changes the interval gives every entry a new lastTime.
							if (module.timingEnabled)
							{
								item.lastTime = time;
							}
							found = true;
							break;
						}
					}
					if (!found)
					{
						module.timeEvents.add(newItem);
						if (module.timingEnabled)
						{
							newItem.lastTime = time;
						}
					}
					break;
				}
			case -1 :
				/* 停止模块 */
				module.removeMessages(-5);
				// Resetting generation to 0 means the next -3 always differs from it, since
				// intervals are at least 100, so that -3 restarts the tick chain.
				module.generation = 0;
				module.pendingCount = 0;
				if (module.parent != null && !module.parent.closing)
				{
					module.parent.children.remove(module);
				}

				// A module with its own thread ends that thread's message loop. A module without
				// one is marked stopped and its children destroyed only when this runs on the main
				// looper.
				if (module.thread != null)
				{
					Looper.myLooper().quit();
				} else
				{
					if (Looper.myLooper() == Looper.getMainLooper() )
					{
						module.stopped = true;
						module.destroyChildren();
					}
				}
				break;
			case -2 :
				/* 报告状态 */
				if (module.mState != msg.arg1)
				{
					int oldState = module.mState;
					module.mState = msg.arg1;

					/* 调用状态发生变化的通知 */
					module.onStateChanged(oldState, msg.arg1);
				}
				break;
			case -4 :
				/* 停止计时 */
				module.removeMessages(-5);
				module.timingEnabled = false;
				module.generation = 0;
				module.pendingCount = 0;
				break;
			case -5 :
				/* 时钟Tick */
				module.pendingCount++;
				/* 纪录当前时间(精确到系统时间到毫秒) */
				long now = SystemClock.uptimeMillis();
				for (TimeEvent item : module.timeEvents)
				{
					item.tick(now);
				}
				/* 启动下一次Tick */
				module.sendMessageDelayed(-5, null,
					module.generation);
				break;
			case -3 :
				/*
				 * 设定时钟间隔, 并使其周期生效(对于running中的TimeEvent */
				int interval = msg.arg1;
				module.timingEnabled = true;

				/* 参求数间隔时间, 间隔范围[100,86400000] */
				if (interval < 100)
				{
					interval = 100;
				}
				interval = Math.min(interval, 24 * 3600 * 1000);

				/*
				 * 若定时器间隔有变化, 则需在此定时器间隔基准点为lastTime进行计时
				 * 若定时器间隔没有变化, 则以原来的间隔计时
				 */
				if (module.generation != interval)
				{
					module.generation = interval;
					/*
					 * 对所有正在运行的定时器都按新的间隔进行定时计数
					 */
					long start = SystemClock.uptimeMillis();
					for (TimeEvent ti : module.timeEvents)
					{
						ti.lastTime = start;
					}

					/* 开始时钟 */
					module.sendMessageDelayed(-5,
						null, interval);
				}
				break;
			default :
				/*
				 * 匹配本事件, 每个事件对一个EventProcess多对多关系
				 */
				synchronized (module.eventProcesses)
				{
					for (EventProcess proc : module.eventProcesses)
					{
						// The first process whose event ID matches, and whose state equals the
						// module state or is negative, handles the message.
						if (proc.dispatch(module, msg, module.mState))
						{
							/*
							 * 此事件处理上升一级, 在事件处理数大于2的情况下执行
							 */
							if (module.eventProcesses.size() > 2)
							{
								/*
								 * 上升到队列首
								 */
								module.eventProcesses.remove(proc);
								module.eventProcesses.addFirst(proc);
							}
							/*
							 * 处理完成, 退出后续的事件处理,
							 * 一个事件只有一个事件处理与之对应
							 */
							break;
						}
					}
				}
				break;
		}
	}
}

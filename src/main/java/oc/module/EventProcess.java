package oc.module;

import android.os.Message;

import unnamed.BaseModule;

/**
 * 一个事件处理方式.
 */
public abstract class EventProcess implements Comparable<EventProcess>
{
	public int state;
	/** 被处理的事件ID */
	public int eventId;
	/** 累计命中次数 */
	int hitCount;
	/**
	 * 构造函数 <br>
	 * @param event 需要处理的事件ID
	 * @param state 在特定的状态下响应事件. 用一个负数参数来忽略状态
	 */
	public EventProcess(int event, int state)
	{
		this.eventId = event;
		this.state = state;
	}
	
	boolean dispatch(BaseModule m, Message msg, int state)
	{
		if (msg.what == this.eventId)
		{
			// A negative configured state matches every module state.
			if (state == this.state || this.state < 0)
			{
				// Counted before the callbacks so start and stop receive the same number.
				hitCount++;
				int count = hitCount;
				m.onEventProcessStart(count, msg, this);
				this.run(msg);
				m.onEventProcessStop(count, msg, this);
				return true;
			}
		}
		return false;
	}
	
	@Override
	public int compareTo(EventProcess another) {
		// Higher hit counts sort later; subtraction assumes counts stay far from int overflow.
		return this.hitCount - another.hitCount;
	}
	
	/**
	 * 使用一次. <br>
	 * 使用后会累计命中次数.
	 * @return 累计命中次数
	 */
	public int hit(){
		return ++hitCount;
	}
	
	/**
	 * 获取要处理的事件ID
	 * @return 事件ID
	 */
	public int getEventId(){
		return eventId;
	}
	
	/**
	 * 当事件被处理时调用此方法 <br>
	 * 此方法在子类中是必须实现的.
	 * @param msg 携带事件参数
	 */
	public abstract void run(Message msg);
}

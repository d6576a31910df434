/*
 * A callback that receives a request code and a result Bundle. In error reports, the LOGIC_RESULT
 * boolean is false.
 */
package oc.module;

import android.os.Bundle;

/**
 * 操作结果的监听器
 *
 */
public interface ResultListener {
	public String LOGIC_RESULT = "Logic Result";
	void onReceiveResult(int resultCode, Bundle result);
}

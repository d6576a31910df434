/*
 * Declares two-way conversion between an object of type T and a JSONObject.
 */
package oc.data;

import org.json.JSONObject;

/**
 * 表示可以与JSON相互转换
 * T 要转换的目标对象类型
 */
public interface JSONable<T>
{
	T fromJSON(JSONObject j);
	JSONObject toJSON();
}

/*
 * A Module that keeps ratios between a design size (640x920 by default) and the real view, along
 * with pixel density and a text scale, and converts design values with them. Each getter reads the
 * ratios under this object's lock. reset and registerListener wait for initialization and then
 * post SYSTEM_MSG_UISCALER_RESET or SYSTEM_MSG_UISCALER_REPORT to mHandler. onModuleReady
 * registers a ResetProcess and a ReportProcess for these IDs, and it also starts from ratios and
 * density of 1.
 */
package oc.module;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import unnamed.ReportProcess;
import unnamed.ResetProcess;
import unnamed.ResetRequest;

public class UIScaler extends Module
{
	public static final String TAG = "UIScaler";
	EventProcess resetProcess, reportProcess;
	public ArrayList<UIScalerListener> listeners = new ArrayList<UIScalerListener>();
	/** 固定比率, 默认为-1 */
	public float fixedRatio = -1;
	/** 基准分辨率宽 */
	public float designWidth = 640;
	/** 基准分辨率高 */
	public float designHeight = 920;
	/** 分辨率高值 */
	public float baseHeight;
	/** 分辨率宽值 */
	public float baseWidth;
	/** 设备像素密度 */
	public float density;
	/** 设备与基准分辨率宽比率 */
	public float widthRate;
	/** 设备与基准分辨率高比率 */
	public float heightRate;
	
	float baseTextSize = 35;
	public float textScale = 1;
	
	public int flag;

	public UIScaler(Context context, String name)
	{
		// The tag becomes "UIScaler-" plus the name, so "main" gives "UIScaler-main". The true
		// passes the overrideModule flag, and no child modules are given.
		super(context, TAG+"-"+name, true);
	}
	
	@Override
	public void destroy(){
		super.destroy();
		synchronized (this)
		{
			// The list is cleared under the same lock that registerListener and unregisterListener
			// use.
			listeners.clear();
		}
	}
	
	/**
	 * 对float特殊处理
	 * @param value
	 * @return
	 */
	public float getWidthRateValueF(float value){
		synchronized (this)
		{
			return widthRate * value;
		}
	}
	public float getHeightRateValueF(float value){
		synchronized (this)
		{
			return heightRate * value;
		}
	}
	/**
	 * 获取宽比率下的值
	 * @param value 设计宽度下的值
	 * @return 宽比率下的值
	 */
	public int getWidthRateValue(float value){
		synchronized (this)
		{
			// For example, widthRate 1.5 and value 10 give 15.
			return Math.round( widthRate * value );
		}
	}
	
	/**
	 * 获取高比率下的值
	 * @param value 设计高度下的值
	 * @return 高比率下的值
	 */
	public int getHeightRateValue(float value){
		synchronized (this)
		{
			return Math.round( heightRate * value );
		}
	}
	public int getWidthRateValueWithDensity(float value){
		synchronized (this){
			// For example, widthRate 1.5, value 20 and density 2 give 15. density is 0 until
			// onModuleReady sets it to 1.
			return Math.round( widthRate * value / density);
		}
	}
	public int getHeightRateValueWithDensity(float value){
		synchronized (this){
			return Math.round( heightRate * value / density);
		}
	}
	
	public int getMinRateValue(int value){
		synchronized (this){
			// The smaller ratio makes the result fit both axes. For example, heightRate 1.2,
			// widthRate 1.5 and value 100 give 120.
			return Math.round( value * Math.min(heightRate, widthRate) );
		}
	}
	public float getMinRateValueF(float value){
		synchronized (this){
			return value * Math.min(heightRate, widthRate);
		}
	}
	
	public int getMaxRateValue(int value){
		synchronized (this)
		{
			// With the same ratios (1.2 and 1.5), value 100 gives 150.
			return Math.round( value * Math.max(heightRate, widthRate) );
		}
	}
	
	public float getMaxRateValueF(float value){
		synchronized (this)
		{
			return value * Math.max(heightRate, widthRate);
		}
	}
	
	public int getMinSizeWithDensity(int size){
		synchronized (this){
			final float scale = Math.min(heightRate, widthRate);
			// For example, size 40, a minimum ratio of 1.5 and density 3 give 20.
			final float r = size * scale / density;
			return Math.round(r);
		}
	}
	
	public float getMinSizeWithDensityF(float value){
		synchronized (this){
			final float scale = Math.min(heightRate, widthRate);
			final float r = value * scale / density;
			return r;
		}
	}
	
	/**
	 * 根据字体在UI属性定制值转换到实时屏幕实际值
	 * @param baseW 定制的字体大小
	 * @return 屏幕上的字体大小
	 */
	public float getTextSize(float baseW){
		synchronized (this){
			// For example, baseW 35, heightRate 2, textScale 1 and density 2 give 35.
			return baseW * heightRate / textScale / density;
		}
	}
	
	/**
	 * 重新设置UIScaler参数
	 * @param view 当前视图
	 * @param width 当前视图的宽度	
	 * @param height 当前视图的高度	
	 * @param textScale 字体大小缩放比
	 * @param paddingTop 额外高度
	 */
	public void reset(View view, int width, int height, float textScale, int paddingTop, boolean forceRest){
		waitForInit();
		// The request is only queued: width and height go in arg1 and arg2 and the rest in a
		// ResetRequest. So the ratios change later, on the handler's thread, not before this
		// method returns.
		mHandler.sendMessage( mHandler.obtainMessage(Module.SYSTEM_MSG_UISCALER_RESET, width, height, 
				new ResetRequest(this, view, textScale, paddingTop, forceRest)) );
	}
	
	

	public void registerListener(UIScalerListener listener){
		if (listener != null){
			synchronized (this){
				// The listener is in the list before its report request is queued.
				listeners.add(listener);
			}
			waitForInit();
			// The report request carries only this listener as its obj.
			mHandler.sendMessage( mHandler.obtainMessage(Module.SYSTEM_MSG_UISCALER_REPORT, listener) );
		}
	}
	public void unregisterListener(UIScalerListener listener){
		if (listener != null){
			synchronized (this){
				// Removing a listener that is not in the list does nothing.
				listeners.remove(listener);
			}
		}
	}
	
	@Override
	protected void onModuleReady(Context context)
	{
		// These starting values form an identity mapping, so the getters return their inputs
		// (rounded) until the first reset is handled.
		density = 1;
		baseHeight = designHeight;
		heightRate = 1;
		baseWidth = designWidth;
		widthRate = 1;
		resetProcess = new ResetProcess(this, Module.SYSTEM_MSG_UISCALER_RESET, 0);
		reportProcess = new ReportProcess(this, Module.SYSTEM_MSG_UISCALER_REPORT, 0);
		this.registerEventProcess(resetProcess);
		this.registerEventProcess(reportProcess);
	}

	public interface UIScalerListener {
		void onUIScalerChanged(UIScaler c);
	}

}

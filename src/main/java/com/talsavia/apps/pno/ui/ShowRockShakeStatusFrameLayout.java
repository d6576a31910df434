/*
 * Plots a rolling history of two per-sample rates taken from flight parameters as dots. addData
 * appends a sample, trims the history and redraws every visible sample into an offscreen bitmap,
 * then calls postInvalidate; onDraw only copies that bitmap. onLayout creates or replaces the
 * bitmap when the view size changes, and until then samples are kept but nothing is drawn.
 */
package com.talsavia.apps.pno.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

import com.talsavia.apps.pno.controller.UavManager.FlyParams;

import java.util.ArrayList;

import unnamed.RockShakeStatusHolder;

/**
 * 用于飞控信息的管理与显示
 */
public class ShowRockShakeStatusFrameLayout extends View {

	/**
	 * Offscreen chart sized to the view; null until a layout with positive width and height.
	 */
	Bitmap buffer;

	/**
	 * 保存最近的摇晃与震动数据
	 */
	private ArrayList<RockShakeStatusHolder> samples;
	
	public ShowRockShakeStatusFrameLayout(Context context) {
		super(context);
		samples = new ArrayList<RockShakeStatusHolder>();
	}

	public ShowRockShakeStatusFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		samples = new ArrayList<RockShakeStatusHolder>();
	}

	public ShowRockShakeStatusFrameLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		samples = new ArrayList<RockShakeStatusHolder>();
	}

	public synchronized void addData(final FlyParams params) {
		if (params != null) {
			RockShakeStatusHolder holder = new RockShakeStatusHolder(this);
			holder.shakeLevel = params.getRockRate();
			holder.shakeStatus = params.getShockRate();
			// Trimming before the add keeps at most 1201 samples.
			while (samples.size() > 1200) {
				samples.remove(0);
			}
			samples.add(holder);
			if (buffer != null) {
				Canvas canvas = new Canvas(buffer);
				// CLEAR mode wipes the bitmap to transparent, so the color argument has no effect.
				canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
				Paint p1 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
				p1.setColor(0xFF0000FF);
				p1.setStrokeWidth(1);
				Paint p2 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
				p2.setColor(0xFFFF0000);
				p2.setStrokeWidth(1);

				// One pixel per sample; when there are more samples than the bitmap width,
				// only the newest ones that fit are drawn, ending at the right edge.
				int first = Math.max(0, samples.size() - buffer.getWidth());
				for (int i = first; i < samples.size(); i++) {
					RockShakeStatusHolder h = samples.get(i);
					int holderShockStatusL = h.shakeStatus;
					if (holderShockStatusL > 40)
						holderShockStatusL = 40;
					if (holderShockStatusL < 0)
						holderShockStatusL = 0;
					// Values are clamped to 0..40 and mapped to y = (40 - v) * 20, so 0 lands at
					// 800 px, 40 at 0 and 25 at 300; this scale is fixed and not tied to the
					// bitmap height.
					int shockLevelL = (40 - holderShockStatusL) * 20;
					int holderShockLevelL = h.shakeLevel;
					if (holderShockLevelL > 40)
						holderShockLevelL = 40;
					if (holderShockLevelL < 0)
						holderShockLevelL = 0;
					int shockLevel2 = (40 - holderShockLevelL) * 20;
					// Blue dots show shakeStatus and red dots shakeLevel, with a radius of four
					// pixels.
					canvas.drawCircle(i - first, shockLevelL, 4, p1);
					canvas.drawCircle(i - first, shockLevel2, 4, p2);
				}

				// postInvalidate, unlike invalidate, may be called from a thread other than the UI
				// thread.
				this.postInvalidate();
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int width = right - left;
		int height = bottom - top;
		if (width <= 0 || height <= 0) {
			return;
		}
		// A replaced bitmap stays blank until the next addData redraws it.
		if (buffer == null || width != buffer.getWidth()
				|| height != buffer.getHeight()) {
			buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (buffer != null) {
			canvas.drawBitmap(buffer, 0f, 0f, null);
		}
	}

}

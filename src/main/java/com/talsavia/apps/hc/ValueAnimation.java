/*
 * Bridges a View Animation to typed values: on each frame the subclass-supplied listener turns the
 * interpolated time into a T and applies it, while start and end are only stored here for the
 * listener to read.
 */
package com.talsavia.apps.hc;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public abstract class ValueAnimation<T> extends Animation
{
	public interface ValueAnimationListener<T>
	{
		void applyTransformation(T value);
		T getValue(float interpolatedTime);
	}

	public void setValues(T start, T end)
	{
		this.start = start;
		this.end = end;
	}
	public void setStart(T start)
	{
		this.start = start;
	}
	public void setEnd(T end)
	{
		this.end = end;
	}
	public T getStart()
	{
		return start;
	}
	public T getEnd()
	{
		return end;
	}
	public void start(View target)
	{
		target.startAnimation(this);
	}
	public abstract ValueAnimationListener<T> getValueAnimationListener();
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t)
	{
		super.applyTransformation(interpolatedTime, t);
		// Fetched on every frame, so the subclass must return a non-null listener whenever the
		// animation runs.
		ValueAnimationListener<T> valueListener = getValueAnimationListener();
		T value = valueListener.getValue(interpolatedTime);
		valueListener.applyTransformation(value);
	}

	T start;
	T end;
}

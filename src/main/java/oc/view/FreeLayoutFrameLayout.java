/*
 * A FrameLayout that lays out its children as usual and then forwards the same changed flag and
 * bounds to one optional listener. This lets other code react to every layout pass without
 * subclassing.
 */
package oc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that reports each layout pass to an {@link OnLayoutListener}.
 */
public class FreeLayoutFrameLayout extends FrameLayout{

	public interface OnLayoutListener {
		void onLayout(boolean changed, int left, int top, int right, int bottom);
	}

	protected OnLayoutListener mOnLayoutListener;
	
	public FreeLayoutFrameLayout(Context context) {
		super(context);
		
	}
	public FreeLayoutFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	public FreeLayoutFrameLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom){
		// Children are positioned first, so the listener sees them already laid out.
		super.onLayout(changed,  left, top, right, bottom);
		if(mOnLayoutListener != null)
			mOnLayoutListener.onLayout(changed,  left, top, right, bottom);
	}

	/**
	 * Replaces any earlier listener; passing null stops the callbacks.
	 */
	public void setOnLayoutListener(OnLayoutListener onLayoutListener){
		mOnLayoutListener = onLayoutListener;
	}
}

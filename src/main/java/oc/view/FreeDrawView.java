/*
 * A View whose onDraw hands the canvas to one listener set through setOnDrawListener. With no
 * listener it draws nothing, and a new listener is used on the next draw pass because onDraw reads
 * the field each time.
 */
package oc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * View that hands its drawing over to an {@link OnDrawListener}.
 */
public class FreeDrawView extends View{

	public interface OnDrawListener {
		void onDraw(Canvas canvas);
	}

	protected OnDrawListener mOnDrawListener;
	
	public FreeDrawView(Context context) {
		super(context);
		
	}
	public FreeDrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	public FreeDrawView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onDraw(Canvas canvas){
		if(mOnDrawListener != null)
			mOnDrawListener.onDraw(canvas);
	}

	/**
	 * Replaces any earlier listener; passing null stops drawing.
	 */
	public void setOnDrawListener(OnDrawListener onDrawListener){
		mOnDrawListener = onDrawListener;
	}
}

/*
 * Fills the view's height except for a downward-pointing triangular gap at a horizontal cursor,
 * and moves that gap toward a target x. setCursorPosition restarts a 0-to-1 TimeLine with a
 * distance-based duration and a HorizontalTransparentDownCursorTask as its onActive runnable.
 * updatePath lets outside code rebuild a view's path, since buildPath is private.
 */
package oc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.view.View;

import oc.time.TimeLine;

import unnamed.HorizontalTransparentDownCursorTask;

//translucent view that shows a downward cursor at an animated horizontal position.
public class HorizontalTransparentDownCursorView extends View{

	public int mWidth;
	public int mHeight;
	public int mTargetCursor;
	public int mCurrentCursor;
	protected Path mPath;
	protected Paint mPaint;
	public float mCursorDifference;
	public TimeLine mCursorAnimationTL;
	protected final Runnable mCursorAnimationOnActive = new HorizontalTransparentDownCursorTask(this);

	public HorizontalTransparentDownCursorView(Context context) {
		super(context);
        mPaint = new Paint();
        mPaint.setStyle(Style.FILL);
        // Black is the default fill; setCursorBackgroundColor replaces it.
        mPaint.setColor(Color.BLACK);
        mPath = new Path();
        mTargetCursor = -100;
        mCurrentCursor = -100;
        mCursorDifference = 0f;
        mCursorAnimationTL = new TimeLine(false);
	}

	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh){
		super.onSizeChanged(w, h, oldw, oldh);
		mWidth = w;
		mHeight = h;
		
		// The path corners depend on width and height, so the path is rebuilt on every size
		// change.
		buildPath(w,h);
	}
	
	@Override
    protected void onDraw(Canvas canvas){
			// The path changes only through onSizeChanged or updatePath, so changing
			// mCurrentCursor alone does not move the drawn gap.
			canvas.drawPath(mPath, mPaint);
	}

	// lets the animation task rebuild the path of the given view
	public static void updatePath(HorizontalTransparentDownCursorView view, int width, int height){
		view.buildPath(width, height);
	}
	
	private void buildPath(int width, int height){
    	mPath.reset();
    	
    	mPath.moveTo(0,0);
    	// The left piece runs from x=0 to a slope that rises from (mCurrentCursor, height) to
    	// mCurrentCursor - height at the top, a 45-degree edge.
    	mPath.lineTo(mCurrentCursor - height, 0);
    	mPath.lineTo(mCurrentCursor, height);
    	mPath.lineTo(0, height);
    	mPath.lineTo(0, 0);
    	
    	// The right piece mirrors the left. For example, with height 20 and cursor 100, the gap
    	// spans x 80..120 at the top and narrows to a point at (100, 20).
    	mPath.moveTo(width, 0);
    	mPath.lineTo(mCurrentCursor + height, 0);
    	mPath.lineTo(mCurrentCursor, height);
    	mPath.lineTo(width, height);
    	mPath.lineTo(width, 0);

	}
    
	/**
	 * exit is the target x in pixels.
	 */
	public void setCursorPosition(int exit){
		mTargetCursor = exit;
		startCursorAnimation();
	}
    
    private void startCursorAnimation(){
		mCursorAnimationTL.clear(); // stop the animation still running, if any
		mCursorDifference = mTargetCursor - mCurrentCursor;
        // For example, moving from -100 to 200 is 300 px, which gives 600 ms, inside the 300..1000
        // ms bounds.
        int milliseconds = (int) (mCursorDifference *2);
        milliseconds = (Math.abs(milliseconds) > 1000)?1000:Math.abs(milliseconds);
        milliseconds = (milliseconds < 300)?300:milliseconds;
		mCursorAnimationTL.start(0f, 1f, milliseconds , TimeLine.HIGH_FPS, mCursorAnimationOnActive, null);
    }
    
    public void setCursorBackgroundColor(int color){
    	if(mPaint != null)
    		mPaint.setColor(color);
    }
}

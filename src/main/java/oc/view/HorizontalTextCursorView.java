/*
 * Draws a text centered at a horizontal cursor that moves toward a target x. setCursorPosition
 * stores the target and the text, then restarts a TimeLine that runs 0 to 1 with a
 * HorizontalTextCursorTask built on this view as its onActive runnable. The animation's duration
 * depends on the distance to the target. Text size and baseline follow the view height.
 */
package oc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.view.View;

import oc.time.TimeLine;

import unnamed.HorizontalTextCursorTask;

//translucent view that shows a text at an animated horizontal cursor position.
public class HorizontalTextCursorView extends View{
	protected int mWidth;
	protected int mHeight;
	protected Path mPath;
	protected Paint mPaint;
	protected int mBaseLine;
	protected String mText = null;
	public int mTargetCursor;
	public int mCurrentCursor;
	public float mCursorDifference;
	public TimeLine mCursorAnimationTL;
	protected final Runnable mCursorAnimationOnActive = new HorizontalTextCursorTask(this);
	public HorizontalTextCursorView(Context context) {
		super(context);
		mPaint = new Paint();
        mPaint.setStyle(Style.FILL_AND_STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(0.5f);
        mPaint.setTextAlign(Align.CENTER);
        mPaint.setAntiAlias(true);
        mPaint.setShadowLayer(3, 2, 2, Color.BLACK);
        // Both cursors start at -100, left of the view's x=0 edge.
        mTargetCursor = -100;
        mCurrentCursor = -100;
        mCursorDifference = 0f;
        // false means no Handler is created for this TimeLine.
        mCursorAnimationTL = new TimeLine(false);
	}

	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh){
		super.onSizeChanged(w, h, oldw, oldh);
		mWidth = w;
		mHeight = h;
        
        // For example, a height of 50 gives a text size of 40.
        mPaint.setTextSize((float)mHeight * 0.8f);
        // FontMetrics.top is negative, so negating it places the baseline where the tallest glyph
        // top meets y=0.
        mBaseLine = (int)-mPaint.getFontMetrics().top;
	}
	
	@Override
    protected void onDraw(Canvas canvas){
		// Nothing is drawn until setCursorPosition supplies text.
		if(mText != null)
			canvas.drawText(mText, mCurrentCursor, mBaseLine, mPaint);
	}
    
	public void setCursorPosition(int targetCursor,String text){
		mTargetCursor = targetCursor;
		mText = text;

    	startCursorAnimation();

	}
	
	private void startCursorAnimation(){
		mCursorAnimationTL.clear(); // stop the animation still running, if any
        mCursorDifference = mTargetCursor - mCurrentCursor;
        // The duration is twice the pixel distance, kept within 300..1000 ms: 100 px gives 300,
        // 350 px gives 700, and -800 px gives 1000.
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

/*
 * A FrameLayout that hosts a full-size list or grid and turns drags past the list's ends into an
 * elastic offset of the whole layout, animating the offset back when the finger lifts.
 * dispatchTouchEvent passes each event to the child first, then tracks the drag, using raw screen
 * Y below API 11 and a stack of pointer indices otherwise. applyPull turns each Y delta into a
 * scroll offset. Depending on the offset's size, computeScroll either posts a delayed
 * DisableRefreshTask or runs EnableRefreshTask at once, and pinEnabled gates pinning the list to
 * its top or bottom once the pull passes pinThreshold.
 */
package com.talsavia.apps.hc.views;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.DisableRefreshTask;
import unnamed.EnableRefreshTask;

public abstract class RefreshBaseView<T extends AbsListView> extends FrameLayout {
	public static final String TAG = RefreshBaseView.class.getName();
	public boolean pinEnabled;
	float lastTouchY;
	/**
	 * Current pull in pixels, the negation of the scroll offset: positive when content is pulled
	 * down past the top, negative past the bottom.
	 */
	int pullDistance;
	int pinThreshold;
	/**
	 * Stack of active pointer indices held in Point.x, newest last; the y field is not used here.
	 */
	ArrayList<Point> pointers;
	Scroller scroller;
	int touchSlop;
	boolean touching;
	boolean selectionCleared;
	Handler handler;
	public T refreshView;
	/**
	 * True below API 11, where only one pointer is followed and the list's over-scroll mode is
	 * left as is.
	 */
	boolean singlePointerMode = false;
	/**
	 * Index of the newest pointer, whose Y drives the pull in multi-touch mode.
	 */
	int activePointerIndex;
	Runnable checkRunnable;
	Runnable enableRunnable;

	public RefreshBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.pointers = new ArrayList<Point>();
		this.handler = new Handler();
		this.checkRunnable = new DisableRefreshTask(this);
		this.enableRunnable = new EnableRefreshTask(this);
		initScrollConfig(context);
	}

	public RefreshBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.pointers = new ArrayList<Point>();
		this.handler = new Handler();
		this.checkRunnable = new DisableRefreshTask(this);
		this.enableRunnable = new EnableRefreshTask(this);
		initScrollConfig(context);
	}

	public RefreshBaseView(Context context) {
		super(context);
		this.pointers = new ArrayList<Point>();
		this.handler = new Handler();
		this.checkRunnable = new DisableRefreshTask(this);
		this.enableRunnable = new EnableRefreshTask(this);
		initScrollConfig(context);
	}

	public void setRefreshView(T refreshView) {
		// The old child is removed only while this layout is still its parent.
		if ((this.refreshView != null) && (this.refreshView.getParent() == this))
			removeView(this.refreshView);
		this.refreshView = refreshView;
		// -1 in both directions is MATCH_PARENT, and gravity 51 is Gravity.TOP | Gravity.LEFT.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
		lp.gravity = 51;
		if (!this.singlePointerMode)
			this.refreshView.setOverScrollMode(2);
		addView(this.refreshView, lp);
	}

	public T getRefreshView() {
		return this.refreshView;
	}

	private void initScrollConfig(Context context) {
		if (Build.VERSION.SDK_INT < 11)
			this.singlePointerMode = true;
		// The Scroller animates the release back to zero, and touchSlop is how far the offset must
		// reach before computeScroll posts the delayed check.
		this.scroller = new Scroller(context);
		ViewConfiguration config = ViewConfiguration.get(context);
		this.touchSlop = config.getScaledTouchSlop();
	}

	public void pinOnTop() {
		if (this.pinEnabled) {
			// Selection 0 jumps to the first item; the visible rows and the list then lose any
			// pressed or selected state the drag left behind.
			this.refreshView.setSelection(0);
			clearChildStates();
			this.refreshView.setPressed(false);
		}
	}

	public void pinOnBottom() {
		if (this.pinEnabled) {
			this.refreshView.setSelection(this.refreshView.getCount() - 1);
			clearChildStates();
			this.refreshView.setPressed(false);
		}
	}

	private void clearChildStates() {
		// Reset on each ACTION_DOWN and set here and on release, so the visible rows are cleared
		// at most once per gesture however many moves pin the list.
		if (!this.selectionCleared) {
			int childCount = this.refreshView.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = this.refreshView.getChildAt(i);
				child.setPressed(false);
				child.setSelected(false);
				child.clearFocus();
			}
			this.selectionCleared = true;
		}
	}

	public void enable(String msg) {
		// Cancels a pending delayed DisableRefreshTask, then runs EnableRefreshTask at once, but
		// only when pinEnabled is false.
		this.handler.removeCallbacks(this.checkRunnable);
		if (!this.pinEnabled)
			this.enableRunnable.run();
	}

	private void scheduleCheck() {
		// Acts only while pinEnabled is set; the task runs 200 ms later unless enable removes it
		// first.
		if (this.pinEnabled)
			this.handler.postDelayed(this.checkRunnable, 200L);
	}

	private void scrollToY(int y) {
		if (getScrollY() != y)
			scrollTo(0, y);
	}

	public void computeScroll() {
		super.computeScroll();
		// The release animation advances only while no finger is down, so a new touch freezes the
		// offset where the drag takes over.
		if ((!this.touching) && (this.scroller.computeScrollOffset())) {
			scrollTo(0, this.scroller.getCurrY());
			ViewCompat.postInvalidateOnAnimation(this);
		}
		// Offsets beyond touchSlop schedule the delayed check, exactly zero enables at once, and
		// offsets in between change nothing: with touchSlop 16, an offset of -20 schedules, -10
		// does nothing and 0 enables.
		int absScrollY = Math.abs(getScrollY());
		if (Math.abs(absScrollY) > this.touchSlop)
			scheduleCheck();
		else if (absScrollY == 0)
			enable("computeScroll");
	}

	private void resetScroll(boolean animated) {
		if (getScrollY() != 0) {
			if (animated) {
				// Scrolling by -getScrollY() over 500 ms always ends at 0; from -120 the scroller
				// runs up to 0, and computeScroll applies each step.
				if (getScrollY() != 0)
					this.scroller.startScroll(0, getScrollY(), 0, -getScrollY(), 500);
			} else
				scrollTo(0, 0);
			// The redraw calls computeScroll, which steps the animation.
			invalidate();
		}
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// The low byte is the action without the pointer index, so secondary pointers going down
		// and up arrive as 5 and 6.
		int maskedAction = action & 0xFF;
		// The child always sees the event first; when the list has visible rows, the pull is
		// tracked too and the event is reported as handled whatever the child returned.
		boolean intercept = super.dispatchTouchEvent(ev);
		if ((this.refreshView != null) && (this.refreshView.getChildCount() != 0)) {
			if (this.singlePointerMode)
				handleSingleTouch(maskedAction, ev);
			else
				handleMultiTouch(maskedAction, ev);
			intercept = true;
		}
		return intercept;
	}

	/**
	 * Cases are ACTION_DOWN (0), ACTION_MOVE (2), and ACTION_UP (1) or ACTION_CANCEL (3); raw screen Y
	 * is used.
	 */
	private void handleSingleTouch(int maskedAction, MotionEvent ev) {
		switch (maskedAction) {
		case 0:
			this.touching = true;
			this.selectionCleared = false;
			this.lastTouchY = ev.getRawY();
			break;
		case 2:
			float y = ev.getRawY();
			// Only the delta since the previous event is passed, so applyPull works in increments
			// rather than total distance.
			applyPull(y - this.lastTouchY);
			this.lastTouchY = y;
			break;
		case 3:
		case 1:
			this.touching = false;
			this.selectionCleared = true;
			this.pointers.clear();
			resetScroll(true);
		}
	}

	private void handleMultiTouch(int maskedAction, MotionEvent ev) {
		switch (maskedAction) {
		// A first pointer starts a fresh stack holding its index, which becomes the active
		// pointer.
		case 0: {
			this.touching = true;
			this.selectionCleared = false;
			int index = ev.getActionIndex();
			this.pointers.clear();
			Point p = new Point();
			p.x = index;
			this.pointers.add(p);
			this.activePointerIndex = getPointerAt(1);
			this.lastTouchY = ev.getY(this.activePointerIndex);
			break;
		}
		case 5: {
			int index = ev.getActionIndex();
			// A new pointer at index k shifts every stored index at or above k up by one: with
			// stack [0, 1] and a new pointer at 1, it becomes [0, 2, 1] and index 1 becomes
			// active.
			for (Iterator<Point> iterator = this.pointers.iterator(); iterator.hasNext();) {
				Point pointer = iterator.next();
				if (pointer.x >= index)
					pointer.x += 1;
			}
			Point p = new Point();
			p.x = index;
			this.pointers.add(p);
			this.activePointerIndex = getPointerAt(1);
			// lastTouchY resets to the new active pointer's Y, so switching pointers does not
			// register as a jump.
			this.lastTouchY = ev.getY(this.activePointerIndex);
			break;
		}
		case 2: {
			float y = ev.getY(this.activePointerIndex);
			applyPull(y - this.lastTouchY);
			this.lastTouchY = y;
			break;
		}
		case 6: {
			// If the lifted pointer is the active one, tracking falls back to the second-newest;
			// otherwise it stays on the active pointer.
			int startIndex = getPointerAt(2);
			int endIndex = getPointerAt(1);
			int index = ev.getActionIndex();
			if (endIndex == index)
				this.lastTouchY = ev.getY(startIndex);
			else
				this.lastTouchY = ev.getY(endIndex);
			// Removes the lifted index from the stack and shifts higher indices down by one:
			// lifting 0 from [0, 2, 1] leaves [1, 0], and 0 becomes active.
			int removeIndex = 0;
			for (Iterator<Point> iterator = this.pointers.iterator(); iterator.hasNext();) {
				Point pointer = iterator.next();
				if (pointer.x == index)
					break;
				removeIndex++;
			}
			this.pointers.remove(removeIndex);
			for (Iterator<Point> iterator = this.pointers.iterator(); iterator.hasNext();) {
				Point pointer = iterator.next();
				if (pointer.x > index)
					pointer.x -= 1;
			}
			this.activePointerIndex = getPointerAt(1);
			break;
		}
		case 3:
		case 1:
			this.touching = false;
			this.selectionCleared = true;
			this.pointers.clear();
			resetScroll(true);
		case 4:
		}
	}

	/**
	 * Returns the index n places from the top of the stack, 1 being the newest, or 0 when the
	 * stack is too short: with [3, 5], n 1 gives 5, n 2 gives 3 and n 3 gives 0.
	 */
	private int getPointerAt(int index) {
		int ai = this.pointers.size() - index;
		if ((ai >= 0) && (ai < this.pointers.size()))
			return ((Point) this.pointers.get(ai)).x;
		return 0;
	}

	private void applyPull(float y) {
		int firstPosition = this.refreshView.getFirstVisiblePosition();
		// firstTop is 0 when the first row sits exactly at the start of the list's padding; bottom
		// measures the last visible row against the list height the same way.
		int firstTop = this.refreshView.getChildAt(0).getTop() - this.refreshView.getListPaddingTop();
		int fullCount = this.refreshView.getCount();
		int lastPosition = this.refreshView.getLastVisiblePosition();
		int index = this.refreshView.getChildCount() > 0 ? this.refreshView.getChildCount() - 1 : 0;
		int childCount = this.refreshView.getChildCount();
		int bottom = this.refreshView.getChildAt(index).getBottom() - this.refreshView.getListPaddingBottom();
		if ((childCount == fullCount) && (firstPosition == 0) && (firstTop == 0)
				&& (lastPosition == fullCount - 1) && (bottom <= this.refreshView.getHeight())) {
			// all items are visible: pull both ways with damping on the way back
			if (getScrollY() > 0) {
				if (y < 0.0F)
					y /= 2.0F;
			} else if (getScrollY() < 0 && y > 0.0F)
				y /= 2.0F;

			// A move that stretches the pull further is halved and a move back is not; the new
			// pull is the delta minus the current offset. From offset -40, a move of +10 becomes
			// +5, giving pull 45 and offset -45; a move of -10 stays whole, giving pull 30 and
			// offset -30.
			this.pullDistance = (int) (0.0F + y) - getScrollY();
			scrollToY(-this.pullDistance);
			if (Math.abs(this.pullDistance) > this.pinThreshold)
				pinOnBottom();
		} else if ((getScrollY() >= 0)
				&& ((firstPosition != 0) || (firstTop != 0) || !(y > 0.0F) || (getScrollY() != 0))) {
			// Reached when the layout is not pulled down and no top pull is starting; if it is
			// also not pulled up and no bottom pull is starting, the offset is forced to 0 and the
			// list scrolls normally.
			if ((getScrollY() <= 0)
					&& ((lastPosition != fullCount - 1) || (bottom > this.refreshView.getHeight())
							|| !(y < 0.0F) || (getScrollY() != 0))) {
				scrollToY(0);
				enable("remove normal");
			} else {
				// Bottom pull: upward moves are halved and the pull is capped at 0. From offset 0,
				// a move of -30 gives pull -15 and offset 15; from offset 15, a move of +40 gives
				// 25, which is capped to 0.
				this.pullDistance = (int) (0.0F + (y < 0.0F ? y / 2.0F : y)) - getScrollY();
				if (this.pullDistance > 0)
					this.pullDistance = 0;
				scrollToY(-this.pullDistance);
				if (Math.abs(this.pullDistance) > this.pinThreshold)
					pinOnBottom();
			}
		} else {
			// Top pull, reached while pulled down or when a downward move starts at the list's
			// very top: downward moves are halved and the pull is floored at 0. From offset 0, a
			// move of +30 gives pull 15 and offset -15.
			this.pullDistance = (int) (0.0F + (y > 0.0F ? y / 2.0F : y)) - getScrollY();
			if (this.pullDistance < 0)
				this.pullDistance = 0;
			scrollToY(-this.pullDistance);
			if (Math.abs(this.pullDistance) > this.pinThreshold)
				pinOnTop();
		}
	}
}

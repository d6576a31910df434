// Stand-in for the kankan wheel widget's kankan.wheel.widget.WheelView: a vertical picker showing 5 rows
// of its adapter with the current item in the middle. Dragging and flinging scroll it (WheelScroller) and
// it snaps to an item; each change of the current item (setCurrentItem, or a scroll passing an item)
// goes to the changing listeners; a tap on another row goes to the clicking listeners. Adapter changes
// reach it through the app's unnamed.WheelDataObserver.
package kankan.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;
import unnamed.WheelDataObserver;

/**
 * Shows a vertical picker of 5 rows with the current item in the middle. The row count is fixed in
 * this stub, unlike the kankan widget, where setVisibleItems changes it. This stub has no cyclic
 * mode, so the wheel stops at the first and last items instead of wrapping around. Its rows come
 * only from the adapter's getItem, so getEmptyItem is never called, whereas the kankan widget uses
 * it to fill places past either end.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private static final int[] SHADOWS_COLORS = new int[] { 0xFF111111, 0x00AAAAAA, 0x00AAAAAA };

	private int currentItem;
	private int scrollingOffset;
	private boolean isScrollingPerformed;
	private WheelViewAdapter viewAdapter;
	private final DataSetObserver dataObserver = new WheelDataObserver(this);
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();
	private WheelScroller scroller;
	private Drawable centerDrawable;
	private boolean drawShadows = true;
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;

	/** The rows around the current item, laid out one under another; drawn, not attached. */
	private LinearLayout itemsLayout;
	private int firstItem;
	private boolean itemsStale = true;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		scroller = new WheelScroller(context, new WheelScroller.ScrollingListener() {
			@Override
			public void onStarted() {
				isScrollingPerformed = true;
			}

			@Override
			public void onScroll(int distance) {
				doScroll(distance);
				int height = getHeight();
				if (scrollingOffset > height) {
					scrollingOffset = height;
					scroller.stopScrolling();
				} else if (scrollingOffset < -height) {
					scrollingOffset = -height;
					scroller.stopScrolling();
				}
			}

			@Override
			public void onFinished() {
				isScrollingPerformed = false;
				scrollingOffset = 0;
				invalidate();
			}

			@Override
			public void onJustify() {
				if (Math.abs(scrollingOffset) > WheelScroller.MIN_DELTA_FOR_SCROLLING) {
					scroller.scroll(scrollingOffset, 0);
				}
			}
		});
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		if (viewAdapter != null) viewAdapter.unregisterDataSetObserver(dataObserver);
		viewAdapter = adapter;
		if (viewAdapter != null) viewAdapter.registerDataSetObserver(dataObserver);
		invalidateWheel(true);
	}

	/** Makes index the current item, scrolling there when animated and the wheel is laid out. */
	public void setCurrentItem(int index, boolean animated) {
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) return;
		if (animated && getItemHeight() > 0) {
			scroller.scroll((index - currentItem) * getItemHeight() - scrollingOffset, 0);
		} else {
			scrollingOffset = 0;
			int old = currentItem;
			currentItem = index;
			itemsStale = true;
			for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				l.onChanged(this, old, currentItem);
			}
			requestLayout();
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	/** Rows are made again from the adapter; with clearCaches, a scroll in progress is dropped too. */
	public void invalidateWheel(boolean clearCaches) {
		if (clearCaches) {
			itemsLayout.removeAllViews();
			scrollingOffset = 0;
		}
		itemsStale = true;
		requestLayout();
		invalidate();
	}

	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	public void setWheelForeground(int resource) {
		centerDrawable = getContext().getResources().getDrawable(resource);
		invalidate();
	}

	public void setDrawShadows(boolean drawShadows) {
		this.drawShadows = drawShadows;
		invalidate();
	}

	private int getItemHeight() {
		View first = itemsLayout.getChildAt(0);
		return first != null ? first.getMeasuredHeight() : getHeight() / VISIBLE_ITEMS;
	}

	/** Fills itemsLayout with the rows from 3 above to 3 below the current item. */
	private void rebuildItems() {
		int count = viewAdapter != null ? viewAdapter.getItemsCount() : 0;
		int first = Math.max(0, currentItem - VISIBLE_ITEMS / 2 - 1);
		int last = Math.min(count - 1, currentItem + VISIBLE_ITEMS / 2 + 1);
		if (!itemsStale && first == firstItem && last - first + 1 == itemsLayout.getChildCount()) return;
		List<View> old = new ArrayList<View>();
		for (int i = 0; i < itemsLayout.getChildCount(); i++) old.add(itemsLayout.getChildAt(i));
		itemsLayout.removeAllViews();
		for (int i = first; i <= last; i++) {
			View convert = old.isEmpty() ? null : old.remove(0);
			View row = viewAdapter.getItem(i, convert, itemsLayout);
			if (row != null) {
				if (row.getParent() instanceof ViewGroup) ((ViewGroup) row.getParent()).removeView(row);
				itemsLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}
		firstItem = first;
		itemsStale = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		rebuildItems();
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int width = resolveSize(itemsLayout.getMeasuredWidth(), widthMeasureSpec);
		int height = resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, r - l, itemsLayout.getMeasuredHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
			if (itemsStale) {
				rebuildItems();
				onLayout(false, getLeft(), getTop(), getRight(), getBottom());
			}
			int itemHeight = getItemHeight();
			int top = (currentItem - firstItem) * itemHeight + (itemHeight - getHeight()) / 2;
			canvas.save();
			canvas.translate(0, -top + scrollingOffset);
			itemsLayout.draw(canvas);
			canvas.restore();
			if (centerDrawable != null) {
				int center = getHeight() / 2;
				int offset = (int) (itemHeight / 2 * 1.2);
				centerDrawable.setBounds(0, center - offset, getWidth(), center + offset);
				centerDrawable.draw(canvas);
			}
		}
		if (drawShadows) {
			if (topShadow == null) {
				topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOWS_COLORS);
				bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOWS_COLORS);
			}
			int height = (int) (1.5 * getItemHeight());
			topShadow.setBounds(0, 0, getWidth(), height);
			topShadow.draw(canvas);
			bottomShadow.setBounds(0, getHeight() - height, getWidth(), getHeight());
			bottomShadow.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) return true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_UP:
			int itemHeight = getItemHeight();
			if (!isScrollingPerformed && itemHeight > 0) {
				int distance = (int) event.getY() - getHeight() / 2;
				distance += distance > 0 ? itemHeight / 2 : -itemHeight / 2;
				int index = currentItem + distance / itemHeight;
				if (index != currentItem && index >= 0 && index < viewAdapter.getItemsCount()) {
					for (OnWheelClickedListener l : new ArrayList<OnWheelClickedListener>(clickingListeners)) {
						l.onItemClicked(this, index);
					}
				}
			}
			break;
		default:
			break;
		}
		return scroller.onTouchEvent(event);
	}

	/** Moves the rows by delta pixels; passing half an item makes the next one current. */
	private void doScroll(int delta) {
		int itemHeight = getItemHeight();
		if (viewAdapter == null || itemHeight == 0) return;
		scrollingOffset += delta;
		int count = scrollingOffset / itemHeight;
		int pos = currentItem - count;
		int itemCount = viewAdapter.getItemsCount();
		int fixPos = scrollingOffset % itemHeight;
		if (Math.abs(fixPos) <= itemHeight / 2) fixPos = 0;
		if (pos < 0) {
			count = currentItem;
			pos = 0;
		} else if (pos >= itemCount) {
			count = currentItem - itemCount + 1;
			pos = itemCount - 1;
		} else if (pos > 0 && fixPos > 0) {
			pos--;
			count++;
		} else if (pos < itemCount - 1 && fixPos < 0) {
			pos++;
			count--;
		}
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos, false);
		} else {
			invalidate();
		}
		scrollingOffset = offset - count * itemHeight;
		if (scrollingOffset > getHeight()) scrollingOffset = scrollingOffset % getHeight() + getHeight();
	}
}

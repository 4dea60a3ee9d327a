/*
 * Lays out children side by side, each exactly the layout's size, and pages between them with a
 * Scroller. Drags move the content directly. On release, the fling velocity or the nearest half
 * page picks the target, and scrollToScreen animates there and reports page changes to
 * OnViewChangeListener. setAutoChange starts a daemon Timer running ScrollTask, with scrollHandler
 * available for paging, and the timer is cancelled on detach. currentScreen and scrollDirection
 * are package-visible state.
 */
package com.melvetro.ent.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.Timer;

/**
 * 横向分页的轮播：每个子 View 占一屏，可左右滑动翻页，setAutoChange 后定时自动翻页
 * （ScrollTask 在首尾之间来回，ScrollHandler 在主线程翻页）。
 */
public class ScrollLayout extends ViewGroup {
	private static final int SNAP_VELOCITY = 600;

	/** 当前屏 */
	int currentScreen = 0;
	/** 自动翻页方向：273 向前一屏，274 向后一屏 */
	int scrollDirection = 274;
	Handler scrollHandler = new ScrollHandler(this);

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private float lastMotionX;
	private boolean dragging;
	private final int touchSlop;
	private Timer timer;
	private OnViewChangeListener viewChangeListener;

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Every child is measured to exactly the layout's own size, regardless of its layout
		// params, so each child fills one page.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// GONE children take no page slot. Each remaining child starts one full width after
			// the previous one.
			if (child.getVisibility() != View.GONE) {
				child.layout(left, 0, left + width, b - t);
				left += width;
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		scroller.abortAnimation();
		// After a size change, the view jumps to the current page's new offset without animation.
		// For example, page 2 at width 720 moves to x = 1440.
		scrollTo(currentScreen * w, 0);
	}

	/** 滑到第 whichScreen 屏，超出范围时取最近的一屏 */
	void scrollToScreen(int whichScreen) {
		// The target page is clamped: with 3 children, 5 becomes 2 and -1 becomes 0. The animation
		// covers the remaining distance from the current scroll position over 500 ms, so it also
		// completes a half-dragged page.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = whichScreen * getWidth() - getScrollX();
		if (delta != 0) {
			scroller.startScroll(getScrollX(), 0, delta, 0, 500);
			invalidate();
		}
		// The listener is told only when the page index changes, not when the same page is snapped
		// back into place.
		if (whichScreen != currentScreen) {
			currentScreen = whichScreen;
			if (viewChangeListener != null) {
				viewChangeListener.OnViewChange(currentScreen);
			}
		}
	}

	public int getCurScreen() {
		return currentScreen;
	}

	public void setOnViewChangeListener(OnViewChangeListener listener) {
		viewChangeListener = listener;
	}

	/** 每隔 period 毫秒自动翻一屏，取消之前的定时 */
	public void setAutoChange(long period) {
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer(true);
		timer.schedule(new ScrollTask(this, getChildCount()), period, period);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void computeScroll() {
		// Each frame moves to the Scroller's current position and requests another frame until the
		// animation ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = ev.getX();
			// A down event during an unfinished snap is intercepted immediately, so the child does
			// not receive that gesture.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			// Once movement passes touch slop, the gesture becomes a drag and onTouchEvent takes
			// over. lastMotionX is reset so the content does not jump by the slop.
			if (Math.abs(ev.getX() - lastMotionX) > touchSlop) {
				dragging = true;
				lastMotionX = ev.getX();
			}
			break;
		default:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastMotionX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// The content follows the finger. Moving 30 px left gives deltaX 30 and scrolls 30 px
			// further right.
			int deltaX = (int) (lastMotionX - ev.getX());
			lastMotionX = ev.getX();
			scrollBy(deltaX, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Velocity is measured in pixels per second. Above 600 (rightward) goes back one page,
			// and below -600 goes forward one page. Otherwise the view snaps to the page holding
			// the scroll midpoint: at width 720 and scrollX 400, (400 + 360) / 720 = 1.
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();
			if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
				scrollToScreen(currentScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && currentScreen < getChildCount() - 1) {
				scrollToScreen(currentScreen + 1);
			} else if (getWidth() > 0) {
				scrollToScreen((getScrollX() + getWidth() / 2) / getWidth());
			}
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		// Returning true keeps the following move and up events coming to this view.
		return true;
	}
}

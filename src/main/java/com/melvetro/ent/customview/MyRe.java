/*
 * Detects taps on the whole layout before its children handle the events, and reports each tap to
 * the listener given through setOnTouchListener, which takes the place of the normal touch
 * listener. A tap is an up event within touch slop of the last down point on both axes. All events
 * are still dispatched to the children as usual.
 */
package com.melvetro.ent.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 包着公告轮播的布局。子 View（ScrollLayout）会消费触摸，所以这里在分发时自己判断点击：
 * 手指抬起且没有滑动时，把这一次事件交给 setOnTouchListener 设置的监听（每次点击只一次）。
 */
public class MyRe extends RelativeLayout {
	private OnTouchListener tapListener;
	private float downX;
	private float downY;
	private final int touchSlop;

	public MyRe(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public void setOnTouchListener(OnTouchListener l) {
		tapListener = l;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// Movement from the down point must stay below the slop on both axes. A swipe across
			// the carousel is therefore not reported as a tap.
			if (tapListener != null && Math.abs(ev.getX() - downX) < touchSlop
					&& Math.abs(ev.getY() - downY) < touchSlop) {
				tapListener.onTouch(this, ev);
			}
			break;
		}
		// 监听存在时总是接收后续事件，才能收到 ACTION_UP
		return super.dispatchTouchEvent(ev) || tapListener != null;
	}
}

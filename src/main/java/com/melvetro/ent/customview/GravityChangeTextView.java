/*
 * Right-aligns text whose single-line width fits the content area and left-aligns it once that
 * width is exceeded. The check repeats on every draw and keeps the vertical gravity.
 */
package com.melvetro.ent.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 文字一行放得下时右对齐，超过宽度（变成多行）时左对齐，规则同 GravityChangeTextWatcher。
 */
public class GravityChangeTextView extends TextView {

	public GravityChangeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
		if (width > 0) {
			float textWidth = getPaint().measureText(getText().toString());
			int horizontal = textWidth > width ? Gravity.LEFT : Gravity.RIGHT;
			// Only the horizontal gravity bits are compared, so gravity is set only when the
			// horizontal alignment actually has to change.
			if ((getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) != horizontal) {
				setGravity(horizontal | (getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
			}
		}
		super.onDraw(canvas);
	}
}

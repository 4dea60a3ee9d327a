/*
 * Builds a horizontal, centered row holding a spinner and a loading label placed 10 dp to its
 * right. Everything is created in the constructor, so the layout can be declared in XML with no
 * children.
 */
package com.melvetro.ent.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表加载中的提示：转圈 + “加载中…”。
 */
public class CustomLoadingLayout extends LinearLayout {

	public CustomLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText("加载中…");
		text.setTextColor(Color.parseColor("#4a4a4a"));
		text.setPadding((int) (10 * getResources().getDisplayMetrics().density), 0, 0, 0);
		addView(text);
	}
}

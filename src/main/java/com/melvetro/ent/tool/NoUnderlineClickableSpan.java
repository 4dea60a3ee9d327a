/*
 * A clickable text span that hands each click to the listener given at construction and keeps the
 * default link look, except that the underline is off.
 */
package com.melvetro.ent.tool;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 没有下划线的可点击文字, 点击交给传入的监听器
 */
public class NoUnderlineClickableSpan extends ClickableSpan {

	private final View.OnClickListener listener;

	public NoUnderlineClickableSpan(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View widget) {
		listener.onClick(widget);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Super sets the link colour and turns the underline on, so the underline is cleared after
		// it.
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
	}
}

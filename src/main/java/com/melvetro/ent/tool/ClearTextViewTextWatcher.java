/*
 * Ties a clear icon's visibility to whether the watched field has text, updating it after every
 * edit.
 */
package com.melvetro.ent.tool;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * 输入框有内容时显示清除图标, 内容为空时隐藏
 */
public class ClearTextViewTextWatcher implements TextWatcher {

	private final ImageView clearIcon;

	public ClearTextViewTextWatcher(ImageView clearIcon) {
		this.clearIcon = clearIcon;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// INVISIBLE keeps the icon's space, so the layout does not shift as text comes and goes.
		// The icon changes only on edits, so the caller sets its initial state.
		clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}

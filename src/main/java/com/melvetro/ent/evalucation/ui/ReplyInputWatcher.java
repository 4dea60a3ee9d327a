/*
 * After each edit, toggles the reply screen's title bar right button through
 * TitleBar.setRightEnabled, based on whether the input is non-empty.
 */
package com.melvetro.ent.evalucation.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 回复内容为空时禁用标题栏的发送按钮
 */
class ReplyInputWatcher implements TextWatcher {

	final ReplyEvaAc activity;

	ReplyInputWatcher(ReplyEvaAc activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// titleBar is read directly from the activity and must be assigned before the first edit,
		// or this throws NullPointerException.
		activity.titleBar.setRightEnabled(s.length() > 0);
	}
}

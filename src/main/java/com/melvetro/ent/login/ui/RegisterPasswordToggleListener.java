/*
 * Each click flips the selected state of activity.agreementIcon; it changes no password field.
 */
package com.melvetro.ent.login.ui;

import android.view.View;

/**
 * 点击时切换图标的选中状态。
 */
class RegisterPasswordToggleListener implements View.OnClickListener {

	final RegisterAC activity;

	RegisterPasswordToggleListener(RegisterAC activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.agreementIcon.setSelected(!activity.agreementIcon.isSelected());
	}
}

/*
 * Back button on the registration screen: a click finishes RegisterAC without any checks.
 */
package com.melvetro.ent.login.ui;

import android.view.View;

/**
 * 注册页面返回按钮监听器
 *
 */
class RegisterBackClickListener implements View.OnClickListener {

	final RegisterAC activity;

	RegisterBackClickListener(RegisterAC activity){
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Back button on the password-retrieval screen; it hands off to RetrievePasswordAC.confirmExit
 * instead of finishing the activity itself.
 */
package com.melvetro.ent.login.ui;

import android.view.View;

/**
 * 返回按钮点击监听器
 */
class RetrievePasswordClickListener implements View.OnClickListener {

	final RetrievePasswordAC activity;

	RetrievePasswordClickListener(RetrievePasswordAC activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmExit();
	}
}

/*
 * Opens SimpleWebViewAC with type 0, which that activity maps to the agreement page and title, and
 * with isAfterLoginAC set to false.
 */
package com.melvetro.ent.login.ui;

import android.content.Intent;
import android.view.View;

/**
 * 注册协议按钮监听器，点击后进入显示条款的浏览器打开界面
 *
 */
class RegisterAgreementClickListener implements View.OnClickListener {

	final RegisterAC activity;

	RegisterAgreementClickListener(RegisterAC activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent goTo = new Intent(activity, SimpleWebViewAC.class);
		goTo.putExtra("isAfterLoginAC", false);
		goTo.putExtra("type", 0);
		activity.startActivity(goTo);
	}
}

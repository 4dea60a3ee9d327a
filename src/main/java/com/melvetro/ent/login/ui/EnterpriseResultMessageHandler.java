/*
 * Shows the outcome of the enterprise-details request and then leaves the screen. For what 0
 * (success) and what 1 (failure) alike, it toasts resultDec from the HashMap in msg.obj and calls
 * backToLogin; any other code does nothing.
 */
package com.melvetro.ent.login.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;

import java.util.HashMap;

class EnterpriseResultMessageHandler extends DialogHandler {

	final RegisterEnterpriseAC activity;

	EnterpriseResultMessageHandler(RegisterEnterpriseAC activity){
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String resultDec;
		HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
		// resultDec is read before the switch because both branches use it.
		resultDec = (String) map.get("resultDec");
		switch (msg.what) {
			case 0:
				//注册成功
				Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
				//关闭当前页面，进入登录页面。
				activity.backToLogin();
				break;
			case 1:
				//注册失败
				Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
				//关闭当前页面，进入登录页面。
				activity.backToLogin();
				break;
		}
	}
}

/*
 * Handles results posted back to the enterprise registration screen, with msg.obj expected to be a
 * HashMap of result fields. A what of 0 passes the token and CompanyInfo to enterMainAfterLogin; a
 * what of 1 shows resultDec in a toast and returns to login.
 */
package com.melvetro.ent.login.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.model.CompanyInfo;

import java.util.HashMap;

class EnterpriseMessageHandler extends DialogHandler {

	final RegisterEnterpriseAC activity;

	EnterpriseMessageHandler(RegisterEnterpriseAC activity){
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
		String msg_str;
		// Other what values fall through and do nothing.
		switch (msg.what) {
			case 0:
				activity.enterMainAfterLogin((String) map.get("token"), (CompanyInfo) map.get("entInfo"));
				break;
			case 1:
				msg_str = (String) map.get("resultDec");
				Toast.makeText(activity, msg_str, Toast.LENGTH_SHORT).show();
				//关闭当前页面，进入登录页面。
				activity.backToLogin();
				break;
		}
	}
}

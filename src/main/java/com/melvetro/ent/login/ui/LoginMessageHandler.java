/*
 * Receives the login request's result, with msg.obj expected to be a HashMap. A what of 0 hands
 * the token and CompanyInfo to LoginAC.onLoginSuccess; a what of 1 toasts resultDec and leaves the
 * user on the login screen.
 */
package com.melvetro.ent.login.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.model.CompanyInfo;

import java.util.HashMap;

class LoginMessageHandler extends DialogHandler {

	final LoginAC activity;

	LoginMessageHandler(LoginAC activity){
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
			case 0:
				//登录成功
				activity.onLoginSuccess((String) map.get("token"), (CompanyInfo) map.get("entInfo"));
				break;
			case 1:
				//登录失败
				String msg_str = (String) map.get("resultDec");
				Toast.makeText(activity, msg_str, Toast.LENGTH_SHORT).show();
				break;
		}
	}
}

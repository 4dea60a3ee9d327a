/*
 * Handles the login that follows password retrieval. A what of 0 passes the token and CompanyInfo
 * to enterMainAfterLogin; a what of 1 toasts resultDec and restarts LoginAC.
 */
package com.melvetro.ent.login.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.model.CompanyInfo;

import java.util.HashMap;

class RetrievePasswordMessageHandler extends DialogHandler {

	final RetrievePasswordAC activity;

	RetrievePasswordMessageHandler(RetrievePasswordAC activity){
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
		String resultDec;
		switch (msg.what) {
			case 0:
				//登录请求成功
				activity.enterMainAfterLogin((String) map.get("token"), (CompanyInfo) map.get("entInfo"));
				break;
			case 1:
				//登录请求失败
				resultDec = (String) map.get("resultDec");
				Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
				//如果登录失败则，跳到登录界面
				Intent returnIntent = new Intent(activity, LoginAC.class);
				// NEW_TASK combined with CLEAR_TASK clears the existing task, so the retrieval
				// screen and everything under it are removed and LoginAC starts alone.
				returnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(returnIntent);
				break;
		}
	}
}

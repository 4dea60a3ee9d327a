/*
 * Handles the registration submit result. On success (what 0) it stores the new companyid, clears
 * verifyCodeRequested, opens RegisterEnterpriseAC with the account, password and enterprise name,
 * then finishes RegisterAC. On failure (what 1) it only shows resultDec in a toast.
 */
package com.melvetro.ent.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;

import java.util.HashMap;

class RegisterSubmitMessageHandler extends DialogHandler {

	final RegisterAC activity;

	RegisterSubmitMessageHandler(RegisterAC activity){
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String resultDec;
		HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
		resultDec = (String) map.get("resultDec");
		switch (msg.what) {
			case 0:
				//注册成功
				activity.tempValue = (String) map.get("companyid");
				activity.verifyCodeRequested = false;
				Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
				Intent goTo = new Intent(activity, RegisterEnterpriseAC.class);
				//传递刚注册的企业信息
				Bundle entNameBundle = new Bundle();
				// The entInfo bundle holds account, pwd and entName; account and companyid are
				// also passed as top-level extras.
				entNameBundle.putString("account", activity.phone);
				entNameBundle.putString("pwd", activity.password);
				entNameBundle.putString("entName", activity.enterpriseName);
				goTo.putExtra("entInfo", entNameBundle);
				goTo.putExtra("companyid", activity.tempValue);
				goTo.putExtra("account", activity.phone);
				goTo.putExtra("isAfterLoginAC", false);//提交注册成功后才跳转到企业信息完善页面，因此跳转过去是首次进入APP。
				activity.startActivity(goTo);
				// Finishing removes the registration form from the back stack, so pressing back
				// from the next screen does not return to it.
				activity.finish();
				break;
			case 1:
				//注册失败
				Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
				break;
		}
	}
}

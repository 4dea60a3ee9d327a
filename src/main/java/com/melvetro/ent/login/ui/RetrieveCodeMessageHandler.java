/*
 * Drives the step-by-step password-retrieval flow from server replies. Both what codes toast
 * resultDec, but only what 0 moves the flow on. At step 3, success resets the stored SMS request
 * count to 0 and logs in. At step 1, it adds one to that count and records the time. Any step
 * except 3 then moves to the next step with a cleared input.
 */
package com.melvetro.ent.login.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;

import java.util.HashMap;

class RetrieveCodeMessageHandler extends DialogHandler {

	final RetrievePasswordAC activity;

	RetrieveCodeMessageHandler(RetrievePasswordAC activity){
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
		String resultDec;

		switch (msg.what) {
			case 0://验证成功、或者校验码发送成功都进这里
			case 1:
				resultDec = (String)map.get("resultDec");
				Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();

				if(msg.what == 0){
					//校验成功
					if(activity.currentStep == 3){
						//修改密码校验成功，则重置获取验证码次数为0
						activity.mPrefer.edit().putInt("get_verify_code_for_retrieve_pwd_count", 0).commit();
						activity.login();
						// This break skips the step advance, so the screen stays on step 3 while
						// login runs.
						break;
					} else if(activity.currentStep == 1){
						//用户校验手机号时校验码发送成功，累加获取短信次数并记录时间
						activity.mPrefer.edit()
								.putInt("get_verify_code_for_retrieve_pwd_count", activity.mPrefer.getInt("get_verify_code_for_retrieve_pwd_count", 0) + 1)
								.putLong("last_get_verify_code_for_retrieve_pwd_time", System.currentTimeMillis())
								.commit();
					}
					// Example: currentStep 1 becomes 2 and showStep(2) shows the step where
					// RetrievePasswordSmsCallback fills in the code.
					activity.currentStep++;
					activity.inputEdit.setText("");
					activity.showStep(activity.currentStep);
				}

				break;
		}
	}
}

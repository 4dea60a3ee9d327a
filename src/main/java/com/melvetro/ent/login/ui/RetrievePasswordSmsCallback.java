/*
 * Receives an SMS verification code and writes it into the retrieval screen's input field.
 */
package com.melvetro.ent.login.ui;

import com.melvetro.ent.login.receiver.SmsCodeListener;

class RetrievePasswordSmsCallback implements SmsCodeListener {

	final RetrievePasswordAC activity;

	RetrievePasswordSmsCallback(RetrievePasswordAC activity){
		this.activity = activity;
	}

	@Override
	public void onCodeReceived(String smsCode) {
		// 仅在输入验证码这一步时自动填入
		if (activity.inputEdit != null && activity.currentStep == 2) {
			activity.inputEdit.setText(smsCode);
		}
	}
}

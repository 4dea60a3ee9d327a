/*
 * Gives each of the six registration input fields focus feedback: while a field is focused, the
 * icon next to it shows its input drawable, and it goes back to the normal drawable when focus
 * leaves. One listener instance can serve every field because it branches on the view id.
 */
package com.melvetro.ent.login.ui;

import android.view.View;

import com.melvetro.ent.R;

/**
 * 输入框焦点改变监听
 */
class RegisterFocusChangeListener implements View.OnFocusChangeListener {

	final RegisterAC activity;

	RegisterFocusChangeListener(RegisterAC activity){
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
			case R.id.ac_rg_name_et:
				// Example: moving focus from name to phone fires twice, first resetting nameIcon
				// to normal, then setting phoneIcon to input.
				activity.nameIcon.setImageResource(hasFocus ? R.drawable.ic_enterprise_input : R.drawable.ic_enterprise_normal);
				break;
			case R.id.ac_rg_phone_et:
				activity.phoneIcon.setImageResource(hasFocus ? R.drawable.ic_phone_input : R.drawable.ic_phone_normal);
				break;
			case R.id.ac_rg_vc_et:
				activity.verifyCodeIcon.setImageResource(hasFocus ? R.drawable.ic_verifycode_input : R.drawable.ic_verifycode_normal);
				break;
			case R.id.ac_rg_pwd_et:
				activity.pwdIcon.setImageResource(hasFocus ? R.drawable.ic_pwd_input : R.drawable.ic_pwd_normal);
				break;
			case R.id.ac_rg_pwd_again_et:
				activity.pwdAgainIcon.setImageResource(hasFocus ? R.drawable.ic_pwd_input : R.drawable.ic_pwd_normal);
				break;
			case R.id.ac_rg_inviter_et:
				activity.inviterIcon.setImageResource(hasFocus ? R.drawable.ic_inviter_input : R.drawable.ic_inviter_normal);
				break;
			default:
				break;
		}
	}
}

/*
 * Switches the icon beside the login screen's username or password field to its input drawable
 * when the field gains focus, and back to its normal drawable when it loses focus. For views with
 * any other id, the change is only logged.
 */
package com.melvetro.ent.login.ui;

import android.view.View;

import com.melvetro.ent.R;
import com.melvetro.ent.tool.LogUtils;

/**
 * 输入框焦点变化监听器
 */
class LoginFocusChangeListener implements View.OnFocusChangeListener {

	final LoginAC activity;

	LoginFocusChangeListener(LoginAC activity){
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// 检测到获取焦点，修改输入框对应的图标
			LogUtils.v("WLL", "EditText hasfocus");
			// Only the two login field ids are matched; the icon views come from LoginAC's fields.
			switch (v.getId()) {
				case R.id.ac_lg_username_et:
					activity.usernameIcon.setImageResource(R.drawable.ic_phone_input);
					break;
				case R.id.ac_lg_pwd_et:
					activity.pwdIcon.setImageResource(R.drawable.ic_pwd_input);
					break;
			}
		} else {
			LogUtils.v("WLL", "EditText lose Focus");
			switch (v.getId()) {
				case R.id.ac_lg_username_et:
					activity.usernameIcon.setImageResource(R.drawable.ic_phone_normal);
					break;
				case R.id.ac_lg_pwd_et:
					activity.pwdIcon.setImageResource(R.drawable.ic_pwd_normal);
					break;
			}
		}
	}
}

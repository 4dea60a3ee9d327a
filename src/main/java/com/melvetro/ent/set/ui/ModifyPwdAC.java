/*
 * Password change screen: it binds the three password fields and the submit button, checks the
 * input locally, and only when every check passes shows a blocking loading dialog and starts
 * ModifyPwdTask. The task's outcome comes back to ModifyPwdResultHandler, which reads and clears
 * the package-private password fields, so initViews must assign those fields before any
 * submission.
 */
package com.melvetro.ent.set.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.set.task.ModifyPwdTask;
import com.melvetro.ent.tool.Tools;

/**
 * 修改密码
 *
 */
public class ModifyPwdAC extends BaseAC implements View.OnClickListener {
	
	private TitleBar titleBar;
	
	/**
	 * Package-private, like the other two password fields, so ModifyPwdResultHandler can read the
	 * new password and blank all three after the task reports back.
	 */
	EditText oldPwdEdit;
	
	EditText newPwdEdit;
	
	EditText confirmPwdEdit;
	
	private Button submitButton;

	// 控件初始化
	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_mp_head), R.string.modify_pwd, true, R.drawable.ic_head_back, false, 0, false, 0);
		oldPwdEdit = (EditText) this.findViewById(R.id.ac_mp_old_pwd_et);
		newPwdEdit = (EditText) this.findViewById(R.id.ac_mp_new_pwd_et);
		confirmPwdEdit = (EditText) this.findViewById(R.id.ac_mp_sure_new_pwd_et);
		submitButton = (Button) this.findViewById(R.id.ac_mp_sure_modify_btn);
	}
	
	// 事件初始化
	private void initListeners() {
		titleBar.setLeftClickListener(new ModifyPwdFinishListener(this));
		submitButton.setOnClickListener(this);
	}
	
	// 提交修改
	private void submitPwdChange() {
		final String oldPwd = oldPwdEdit.getText().toString();
		final String newPwd = newPwdEdit.getText().toString();
		String confirmPwd = confirmPwdEdit.getText().toString();
		// Checks run in this order and only the first failure is reported; for example a
		// 5-character new password shows the length toast even if the confirmation also differs.
		if (TextUtils.isEmpty(oldPwd)) {
			Toast.makeText(this, R.string.toast_input_old_pwd, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(newPwd)) {
			Toast.makeText(this, R.string.toast_input_new_pwd, Toast.LENGTH_SHORT).show();
		} else if (newPwd.length() < 6) {
			Toast.makeText(this, R.string.toast_new_pwd_length_not_enough, Toast.LENGTH_SHORT).show();
		} else if (!newPwd.equals(confirmPwd)) {
			Toast.makeText(this, R.string.toast_twice_new_pwd_not_same, Toast.LENGTH_SHORT).show();
		} else {
			LoadingDialog.getInstance().show(this, getString(R.string.pdm_now_modify), false);
			// Arguments are passed as token, phone, old password, new password; the confirmation
			// text is only compared locally and is not sent.
			new ModifyPwdTask(this, new ModifyPwdResultHandler(this)).execute(Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserPhone(mPrefer), oldPwd, newPwd);
		}
	}
	
	// 事件处理
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ac_mp_sure_modify_btn: // 点击确定按钮
			submitPwdChange();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ac_modify_pwd);
		
		initViews();
		initListeners();
	}

}

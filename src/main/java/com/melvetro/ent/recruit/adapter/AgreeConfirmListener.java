package com.melvetro.ent.recruit.adapter;

import android.view.View;

import com.melvetro.ent.R;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.recruit.task.InterviewTask;

class AgreeConfirmListener implements View.OnClickListener {
	final OnHandleAdapter owner;
	/** 申请记录的编号 */
	private final String applyId;

	AgreeConfirmListener(OnHandleAdapter ohAdapter, String applyId) {
		this.owner = ohAdapter;
		this.applyId = applyId;
	}

	@Override
	public void onClick(View view) {
		// 弹出框显示正在提交（请求）
		LoadingDialog.getInstance().show(owner.activity,
				owner.activity.getString(R.string.pdm_now_submit_request),
				false);
		InterviewTask interviewTask = new InterviewTask(
				owner.activity,
				new OnHandleHandler(owner));
		String[] params = new String[3];
		params[0] = owner.prefs.getString("last_login_suc_token", "");
		params[1] = applyId;
		if (owner.type == 0) {
			params[2] = "2";
			owner.lastStatus = "2";
		} else if (owner.type == 1) {
			params[2] = "3";
			owner.lastStatus = "3";
		}
		interviewTask.execute(params);
		// 关闭dialog
		owner.dialog.dismiss();
	}
}

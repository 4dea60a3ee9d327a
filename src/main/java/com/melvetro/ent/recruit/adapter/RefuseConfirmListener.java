package com.melvetro.ent.recruit.adapter;

import android.view.View;

import com.melvetro.ent.R;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.recruit.task.InterviewTask;

class RefuseConfirmListener implements View.OnClickListener {
	final OnHandleAdapter owner;
	/** 申请记录的编号 */
	private final String applyId;

	RefuseConfirmListener(OnHandleAdapter ohAdapter, String applyId){
		this.owner = ohAdapter;
		this.applyId = applyId;
	}

	@Override
	public void onClick(View view) {
		owner.lastStatus = "4";
		// 弹出框显示正在提交（请求）
		LoadingDialog.getInstance().show(owner.activity,
				owner.activity.getString(R.string.pdm_now_submit_request),
				false);
		InterviewTask interviewTask = new InterviewTask(
				owner.activity,
				new OnHandleHandler(owner));
		interviewTask.execute(new String[] {owner.prefs.getString("last_login_suc_token", ""), applyId,
				"4"});
		// 关闭dialog
		owner.dialog.dismiss();
		
	}
}

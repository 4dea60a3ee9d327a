package com.melvetro.ent.recruit.adapter;

import android.view.View;

import com.melvetro.ent.recruit.task.CancelAuditTask;

class CancelConfirmListener implements View.OnClickListener {
	final RecruitingAdapter owner;
	/** 兼职岗位的编号 */
	private final String id;

	CancelConfirmListener(RecruitingAdapter rAdapter, String id){
		this.owner = rAdapter;
		this.id = id;
	}

	@Override
	public void onClick(View view) {
		CancelAuditTask cATask = new CancelAuditTask(
				owner.activity,
				new CancelRevisionHandler(owner));
		cATask.execute(
				owner.prefs.getString("last_login_suc_token", ""),
				this.id);

	}
}

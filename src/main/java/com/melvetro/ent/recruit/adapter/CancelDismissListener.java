package com.melvetro.ent.recruit.adapter;

import android.view.View;

class CancelDismissListener implements View.OnClickListener {
	final RecruitingAdapter owner;

	CancelDismissListener(RecruitingAdapter rAdapter){
		this.owner = rAdapter;
	}

	@Override
	public void onClick(View view) {
		owner.dialog.dismiss();
	}
}

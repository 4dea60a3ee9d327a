package com.melvetro.ent.recruit.adapter;

import android.view.View;

class ConfirmDismissListener implements View.OnClickListener {
	final OnHandleAdapter owner;

	ConfirmDismissListener(OnHandleAdapter ohAdapter){
		this.owner = ohAdapter;
	}

	@Override
	public void onClick(View view) {
		owner.dialog.dismiss();
	}
}

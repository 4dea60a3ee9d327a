/*
 * Click listener for the confirm button of a two-button dialog on the password-retrieval screen:
 * it dismisses the dialog, then finishes the owning activity.
 */
package com.melvetro.ent.login.ui;

import android.view.View;

import com.melvetro.ent.customview.TwoButtonDialog;

/**
 * 对话框确认按钮监听器
 */
class DialogConfirmClickListener implements View.OnClickListener {

	final RetrievePasswordAC activity;
	private final TwoButtonDialog dialog;


	DialogConfirmClickListener(RetrievePasswordAC activity, TwoButtonDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
